/*
 * One page of ComplainsMainModel entries with the PaginationModel for that page; both fields are
 * read-only.
 */
package com.brareto.qassim.Models;

import java.util.List;

public class ComplainsModel {

    private PaginationModel pagination;
    private List<ComplainsMainModel> complains;

    public PaginationModel getPagination() {
        return pagination;
    }

    public List<ComplainsMainModel> getComplains() {
        return complains;
    }
}
