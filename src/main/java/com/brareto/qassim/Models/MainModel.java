/*
 * Read-only bundle of a count and five lists: banners as strings, categories, products, offers and
 * most_viewed. products and most_viewed share the MainProductsModel type.
 */
package com.brareto.qassim.Models;

import java.util.ArrayList;
import java.util.List;

public class MainModel {

    /**
     * An int field, so it reads as 0 when it is never set.
     */
    private int notification_numbers;
    /**
     * Typed as ArrayList rather than List, so getBanners hands callers the concrete list type.
     */
    private ArrayList<String> banners;
    private List<MainCategoriesModel> categories;
    private List<MainProductsModel> products;
    private List<MainOffersModel> offers;
    private List<MainProductsModel> most_viewed;

    public int getNotification_numbers() {
        return notification_numbers;
    }

    public ArrayList<String> getBanners() {
        return banners;
    }

    public List<MainCategoriesModel> getCategories() {
        return categories;
    }

    public List<MainProductsModel> getProducts() {
        return products;
    }

    public List<MainOffersModel> getOffers() {
        return offers;
    }

    public List<MainProductsModel> getMost_viewed() {
        return most_viewed;
    }
}
