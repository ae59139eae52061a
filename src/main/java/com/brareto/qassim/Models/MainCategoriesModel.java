/*
 * Read-only pair of an int id and a string value.
 */
package com.brareto.qassim.Models;

public class MainCategoriesModel {

    private int id;
    private String value;

    public int getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
