/*
 * One page of addresses: the address list, the PaginationModel for that page, and an int owner;
 * all three are read-only.
 */
package com.brareto.qassim.Models;

import java.util.List;

public class AddressModel {

    private int owner;
    private PaginationModel pagination;
    private List<AddressMainModel> addresses;

    public int getOwner() {
        return owner;
    }

    public PaginationModel getPagination() {
        return pagination;
    }

    public List<AddressMainModel> getAddresses() {
        return addresses;
    }
}
