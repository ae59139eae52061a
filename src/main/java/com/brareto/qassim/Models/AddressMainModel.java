/*
 * Mutable record of one address: a city name with its int city_id, a location text in three forms
 * (location, location_ar, location_en), and lat and lng. Each field has a plain getter and setter
 * with no checks, so any value, null included, is stored as given.
 */
package com.brareto.qassim.Models;

public class AddressMainModel {

    private String city;
    private int city_id;
    private String location;
    private String location_ar;
    private String location_en;
    /**
     * The coordinates stay strings here, so a caller that needs numbers must parse them and handle
     * null or malformed text.
     */
    private String lat;
    private String lng;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLocation_ar() {
        return location_ar;
    }

    public void setLocation_ar(String location_ar) {
        this.location_ar = location_ar;
    }

    public String getLocation_en() {
        return location_en;
    }

    public void setLocation_en(String location_en) {
        this.location_en = location_en;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
