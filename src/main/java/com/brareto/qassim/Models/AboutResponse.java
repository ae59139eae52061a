/*
 * Adds one AboutModel payload, data, to the value and msg fields of BaseResponse.
 */
package com.brareto.qassim.Models;

public class AboutResponse extends BaseResponse {

    private AboutModel data;

    public AboutModel getData() {
        return data;
    }
}
