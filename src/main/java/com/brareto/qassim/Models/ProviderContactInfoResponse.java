/*
 * Extends BaseResponse with a ProviderContactInfoModel payload held in field data.
 */
package com.brareto.qassim.Models;

public class ProviderContactInfoResponse extends BaseResponse {

    private ProviderContactInfoModel data;

    public ProviderContactInfoModel getData() {
        return data;
    }
}
