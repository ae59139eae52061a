/*
 * Contact fields for a provider: phone, website, facebook, twitter and whats_up as strings, plus
 * an owner int like the paged list models carry. Getters only, no setters.
 */
package com.brareto.qassim.Models;

public class ProviderContactInfoModel {

    private int owner;
    private String phone;
    private String website;
    private String facebook;
    private String twitter;
    private String whats_up;

    public int getOwner() {
        return owner;
    }

    public String getPhone() {
        return phone;
    }

    public String getWebsite() {
        return website;
    }

    public String getFacebook() {
        return facebook;
    }

    public String getTwitter() {
        return twitter;
    }

    public String getWhats_up() {
        return whats_up;
    }
}
