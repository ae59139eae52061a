/*
 * An owner int, a PaginationModel and a list of ServicesMainModel entries, matching the shape of
 * the other paged list models.
 */
package com.brareto.qassim.Models;

import java.util.List;

public class ServicesModel {

    private int owner;
    private PaginationModel pagination;
    private List<ServicesMainModel> services;

    public int getOwner() {
        return owner;
    }

    public PaginationModel getPagination() {
        return pagination;
    }

    public List<ServicesMainModel> getServices() {
        return services;
    }
}
