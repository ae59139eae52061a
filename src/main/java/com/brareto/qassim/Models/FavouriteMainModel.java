/*
 * Read-only entry with six string fields: id, type, name, image, category and details. It has the
 * fields of MainProductsModel except price, and none of them is parsed.
 */
package com.brareto.qassim.Models;

public class FavouriteMainModel {

    private String id;
    private String type;
    private String name;
    private String image;
    private String category;
    private String details;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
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

    public String getDetails() {
        return details;
    }
}
