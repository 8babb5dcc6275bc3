/*
 * Text and date of one notification, both fixed at construction and read by NotificationAdapter
 * for each row.
 */
package com.ixtania.kalyanjewellers.DataModel;

public class NotificationEntity {

    private String body;
    private String date;

    public NotificationEntity(String body, String date) {
        this.body = body;
        this.date = date;
    }

    public String getBody() {
        return body;
    }

    public String getDate() {
        return date;
    }
}
