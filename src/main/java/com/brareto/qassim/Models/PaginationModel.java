/*
 * Holds one int, total_pages, exposed only by getTotal_pages().
 */
package com.brareto.qassim.Models;

public class PaginationModel {

    private int total_pages;

    public int getTotal_pages() {
        return total_pages;
    }
}
