/*
 * Adds a MainModel payload, data, to the value and msg fields of BaseResponse.
 */
package com.brareto.qassim.Models;

public class MainResponse extends BaseResponse {

    private MainModel data;

    public MainModel getData() {
        return data;
    }
}
