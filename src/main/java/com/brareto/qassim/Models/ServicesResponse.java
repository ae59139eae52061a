/*
 * Extends BaseResponse with a ServicesModel payload held in field data.
 */
package com.brareto.qassim.Models;

public class ServicesResponse extends BaseResponse {

    private ServicesModel data;

    public ServicesModel getData() {
        return data;
    }
}
