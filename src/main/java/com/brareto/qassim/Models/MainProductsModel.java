/*
 * Read-only entry with seven string fields. price is a string too, so any sum or formatting needs
 * the caller to parse it and handle null.
 */
package com.brareto.qassim.Models;

public class MainProductsModel {

    private String id;
    private String name;
    private String image;
    private String category;
    private String price;
    private String type;
    private String details;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getCategory() {
        return category;
    }

    public String getPrice() {
        return price;
    }

    public String getType() {
        return type;
    }

    public String getDetails() {
        return details;
    }
}
