/*
 * Extends BaseResponse with a ProviderInfoModel payload held in field data.
 */
package com.brareto.qassim.Models;

public class ProviderInfoResponse extends BaseResponse {

    private ProviderInfoModel data;

    public ProviderInfoModel getData() {
        return data;
    }
}
