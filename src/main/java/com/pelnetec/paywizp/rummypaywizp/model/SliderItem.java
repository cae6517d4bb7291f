/*
 * Public fields with setters; only simage also has a getter, and rank stays a string, so any
 * ordering by it is left to the caller.
 */
package com.pelnetec.paywizp.rummypaywizp.model;

/**
 * One slide of get_mobile_slider_details.php: simage is the image path under the domain.
 */
public class SliderItem {

    public String id;
    public String title;
    public String simage;
    public String rank;

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSimage(String simage) {
        this.simage = simage;
    }

    public String getSimage() {
        return simage;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }
}
