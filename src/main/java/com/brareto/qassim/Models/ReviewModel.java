/*
 * An owner int, a PaginationModel and the list of ReviewMainModel entries, the same shape as the
 * offers, products and services models.
 */
package com.brareto.qassim.Models;

import java.util.List;

public class ReviewModel {

    private int owner;
    private PaginationModel pagination;
    private List<ReviewMainModel> reviews;

    public int getOwner() {
        return owner;
    }

    public PaginationModel getPagination() {
        return pagination;
    }

    public List<ReviewMainModel> getReviews() {
        return reviews;
    }
}
