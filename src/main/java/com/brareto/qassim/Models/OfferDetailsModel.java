/*
 * Read-only details of one offer: name, image, category, details, start_at and end_at, and the
 * provider's id and name. Every field is a string, the dates and provider_id included.
 */
package com.brareto.qassim.Models;

public class OfferDetailsModel {

    private String name;
    private String image;
    /**
     * start_at and end_at are raw text, so comparing them as dates needs parsing by the caller.
     */
    private String start_at;
    private String end_at;
    private String provider_id;
    private String provider_name;
    private String category;
    private String details;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getStart_at() {
        return start_at;
    }

    public String getEnd_at() {
        return end_at;
    }

    public String getProvider_id() {
        return provider_id;
    }

    public String getProvider_name() {
        return provider_name;
    }

    public String getCategory() {
        return category;
    }

    public String getDetails() {
        return details;
    }
}
