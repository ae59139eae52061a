/*
 * Record set only through its constructor: city_id, two location texts, lat and lng. Only lng has
 * a getter, so the other fields cannot be read outside the class.
 */
package com.brareto.qassim.Models;

public class BranchesModel {

    private int city_id;
    private String location_ar;
    private String location_en;
    private String lat;
    private String lng;

    public BranchesModel(int city_id, String location_ar, String location_en, String lat, String lng) {
        this.city_id = city_id;
        this.location_ar = location_ar;
        this.location_en = location_en;
        this.lat = lat;
        this.lng = lng;
    }

    public String getLng() {
        return lng;
    }
}
