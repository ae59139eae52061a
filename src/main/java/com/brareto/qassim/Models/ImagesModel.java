/*
 * Read-only pair of an int id and an image string.
 */
package com.brareto.qassim.Models;

public class ImagesModel {

    private int id;
    private String image;

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }
}
