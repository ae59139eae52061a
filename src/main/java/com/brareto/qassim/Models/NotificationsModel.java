/*
 * One page of NotificationsMainModel entries, named notifications, with the PaginationModel for
 * that page; both are read-only.
 */
package com.brareto.qassim.Models;

import java.util.List;

public class NotificationsModel {

    private PaginationModel pagination;
    private List<NotificationsMainModel> notifications;

    public PaginationModel getPagination() {
        return pagination;
    }

    public List<NotificationsMainModel> getNotifications() {
        return notifications;
    }
}
