/*
 * Extends BaseResponse with a ServicesInfoModel payload held in field data.
 */
package com.brareto.qassim.Models;

public class ServicesInfoResponse extends BaseResponse {

    private ServicesInfoModel data;

    public ServicesInfoModel getData() {
        return data;
    }
}
