/*
 * Holds one int resource id, which stays 0 until setImage_drawable is called; nothing here checks
 * the value.
 */
package com.pelnetec.paywizp.rummypaywizp.model;

/**
 * A drawable resource id for the lobby's image list.
 */
public class ImageModel {

    private int image_drawable;

    public void setImage_drawable(int image_drawable) {
        this.image_drawable = image_drawable;
    }
}
