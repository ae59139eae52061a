/*
 * One service list entry with id, name, image and details strings; ServicesInfoModel carries price
 * and category besides these.
 */
package com.brareto.qassim.Models;

public class ServicesMainModel {

    private String id;
    private String name;
    private String image;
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

    public String getDetails() {
        return details;
    }
}
