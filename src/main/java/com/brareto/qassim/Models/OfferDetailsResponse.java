/*
 * Adds an OfferDetailsModel payload, data, to the value and msg fields of BaseResponse.
 */
package com.brareto.qassim.Models;

public class OfferDetailsResponse extends BaseResponse {

    private OfferDetailsModel data;

    public OfferDetailsModel getData() {
        return data;
    }
}
