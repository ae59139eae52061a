/*
 * Read-only contact details: phone, email and address, each a plain string with no format checks.
 */
package com.brareto.qassim.Models;

public class ContactInfoModel {

    private String phone;
    private String email;
    private String address;

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getAddress() {
        return address;
    }
}
