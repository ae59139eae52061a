/*
 * Adds a ComplainsModel payload, data, to the value and msg fields of BaseResponse.
 */
package com.brareto.qassim.Models;

public class ComplainsResponse extends BaseResponse {

    private ComplainsModel data;

    public ComplainsModel getData() {
        return data;
    }
}
