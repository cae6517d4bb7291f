/*
 * Holds one promotion's strings: title and description are public and also have accessors, while
 * the other fields are private and are written through setters.
 */
package com.pelnetec.paywizp.rummypaywizp.model;

/**
 * One promotion as listed by the server.
 */
public class PromotionsItem {

    private String id;
    public String title;
    private String slug;
    /**
     * simage is reached only through getSimage and setSimage, and it keeps whatever string it was
     * given.
     */
    private String simage;
    public String description;
    private String shortdescription;
    private String createdDate;
    private String updatedDate;

    public String getTitle() {
        return title;
    }

    /**
     * Setters store the value as given, null included, with no trimming or checks.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getSimage() {
        return simage;
    }

    public void setSimage(String simage) {
        this.simage = simage;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setShortdescription(String shortdescription) {
        this.shortdescription = shortdescription;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }
}
