/*
 * Read-only pair of string fields, an id and a url.
 */
package com.brareto.qassim.Models;

public class MainOffersModel {

    private String id;
    private String url;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
