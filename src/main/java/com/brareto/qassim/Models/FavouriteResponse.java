/*
 * Adds a FavouriteModel payload, data, to the value and msg fields of BaseResponse.
 */
package com.brareto.qassim.Models;

public class FavouriteResponse extends BaseResponse {

    private FavouriteModel data;

    public FavouriteModel getData() {
        return data;
    }
}
