/*
 * Adds an AddressModel payload, data, to the value and msg fields of BaseResponse.
 */
package com.brareto.qassim.Models;

public class AddressResponse extends BaseResponse {

    private AddressModel data;

    public AddressModel getData() {
        return data;
    }
}
