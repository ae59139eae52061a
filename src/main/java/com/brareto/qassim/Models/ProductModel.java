/*
 * Same shape as OffersModel, but its list holds MainProductsModel entries: an owner int, a
 * PaginationModel and the product list.
 */
package com.brareto.qassim.Models;

import java.util.List;

public class ProductModel {

    private int owner;
    private PaginationModel pagination;
    private List<MainProductsModel> products;

    public int getOwner() {
        return owner;
    }

    public PaginationModel getPagination() {
        return pagination;
    }

    public List<MainProductsModel> getProducts() {
        return products;
    }
}
