/*
 * Extends BaseResponse with an OffersModel payload held in field data.
 */
package com.brareto.qassim.Models;

public class OffersResponse extends BaseResponse {

    private OffersModel data;

    public OffersModel getData() {
        return data;
    }
}
