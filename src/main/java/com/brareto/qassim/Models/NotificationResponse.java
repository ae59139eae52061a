/*
 * Adds a NotificationsModel payload, data, to the value and msg fields of BaseResponse.
 */
package com.brareto.qassim.Models;

public class NotificationResponse extends BaseResponse {

    private NotificationsModel data;

    public NotificationsModel getData() {
        return data;
    }
}
