/*
 * Groups an owner int, a PaginationModel carrying total_pages, and a list of OffersMainModel
 * entries, each exposed through a getter only.
 */
package com.brareto.qassim.Models;

import java.util.List;

public class OffersModel {

    private int owner;
    private PaginationModel pagination;
    private List<OffersMainModel> offers;

    public int getOwner() {
        return owner;
    }

    public PaginationModel getPagination() {
        return pagination;
    }

    public List<OffersMainModel> getOffers() {
        return offers;
    }
}
