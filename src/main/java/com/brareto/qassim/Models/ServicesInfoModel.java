/*
 * Detail record for one service: name, image, provider_name, category, price and details as
 * strings, and category_id as an int. Unlike ServicesMainModel it has no id, and it adds the price
 * and category fields.
 */
package com.brareto.qassim.Models;

public class ServicesInfoModel {

    private String name;
    private String image;
    private String provider_name;
    private String category;
    private int category_id;
    private String price;
    private String details;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getProvider_name() {
        return provider_name;
    }

    public String getCategory() {
        return category;
    }

    public int getCategory_id() {
        return category_id;
    }

    public String getPrice() {
        return price;
    }

    public String getDetails() {
        return details;
    }
}
