/*
 * Profile record for one provider: id, name, share, edit and QR strings, the working hours
 * work_from and work_to, and rate, views and review_count, all kept as strings rather than
 * numbers. images is an ArrayList of plain strings, unlike the list of ImagesModel in
 * ProductInfoModel.
 */
package com.brareto.qassim.Models;

import java.util.ArrayList;

public class ProviderInfoModel {

    private String id;
    private String name;
    private int owner;
    private String is_favourite;
    private String qr_image;
    private String share_url;
    private String edit_url;
    private ArrayList<String> images;
    private String work_from;
    private String work_to;
    /**
     * rate is a String here but a float in ReviewMainModel, so it needs parsing before any use as
     * a number.
     */
    private String rate;
    private String views;
    private String review_count;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getOwner() {
        return owner;
    }

    public String getIs_favourite() {
        return is_favourite;
    }

    public String getQr_image() {
        return qr_image;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getEdit_url() {
        return edit_url;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public String getWork_from() {
        return work_from;
    }

    public String getWork_to() {
        return work_to;
    }

    public String getRate() {
        return rate;
    }

    public String getViews() {
        return views;
    }

    public String getReview_count() {
        return review_count;
    }
}
