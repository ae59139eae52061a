/*
 * Adds a ContactInfoModel payload, data, to the value and msg fields of BaseResponse.
 */
package com.brareto.qassim.Models;

public class ContactInfoResponse extends BaseResponse {

    private ContactInfoModel data;

    public ContactInfoModel getData() {
        return data;
    }
}
