/*
 * One offer entry with four string fields: name, image, details and created_at. It has getters
 * only, and no code here assigns them.
 */
package com.brareto.qassim.Models;

public class OffersMainModel {

    private String name;
    private String image;
    private String details;
    private String created_at;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getDetails() {
        return details;
    }

    public String getCreated_at() {
        return created_at;
    }
}
