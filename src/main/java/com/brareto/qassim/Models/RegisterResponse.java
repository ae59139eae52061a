/*
 * Adds a status string and a UserModel in field data to the fields of BaseResponse.
 */
package com.brareto.qassim.Models;

public class RegisterResponse extends BaseResponse {

    private String status;
    private UserModel data;

    public String getStatus() {
        return status;
    }

    public UserModel getData() {
        return data;
    }
}
