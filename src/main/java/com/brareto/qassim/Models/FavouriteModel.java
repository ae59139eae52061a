/*
 * One page of FavouriteMainModel entries, named items, with the PaginationModel for that page;
 * both are read-only.
 */
package com.brareto.qassim.Models;

import java.util.List;

public class FavouriteModel {

    private PaginationModel pagination;
    private List<FavouriteMainModel> items;

    public PaginationModel getPagination() {
        return pagination;
    }

    public List<FavouriteMainModel> getItems() {
        return items;
    }
}
