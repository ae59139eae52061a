/*
 * Detail record for one product: name, provider and category strings, price and views kept as
 * strings rather than numbers, an owner int, favourite data, image entries and a list of similar
 * products. There are getters only, so nothing in this class changes a value once the object is
 * filled.
 */
package com.brareto.qassim.Models;

import java.util.List;

public class ProductInfoModel {

    private String name;
    private String provider_id;
    private String provider_name;
    private int owner;
    /**
     * is_favourite is a String while favourites is an int; nothing here links one to the other or
     * derives one from the other.
     */
    private String is_favourite;
    private List<ImagesModel> images;
    private String share_url;
    private String category;
    private int category_id;
    private String views;
    private String price;
    private String details;
    private int favourites;
    /**
     * Uses MainProductsModel, the same element type that ProductModel lists, so similar products
     * share the shape of list entries.
     */
    private List<MainProductsModel> similar_products;

    public String getName() {
        return name;
    }

    public String getProvider_id() {
        return provider_id;
    }

    public String getProvider_name() {
        return provider_name;
    }

    public int getOwner() {
        return owner;
    }

    public String getIs_favourite() {
        return is_favourite;
    }

    public List<ImagesModel> getImages() {
        return images;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getCategory() {
        return category;
    }

    public int getCategory_id() {
        return category_id;
    }

    public String getViews() {
        return views;
    }

    public String getPrice() {
        return price;
    }

    public String getDetails() {
        return details;
    }

    public int getFavourites() {
        return favourites;
    }

    public List<MainProductsModel> getSimilar_products() {
        return similar_products;
    }
}
