/*
 * Read-only pair of strings: an id and a single data text.
 */
package com.brareto.qassim.Models;

public class NotificationsMainModel {

    private String id;
    private String data;

    public String getId() {
        return id;
    }

    public String getData() {
        return data;
    }
}
