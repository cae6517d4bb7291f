/*
 * A plain holder with public fields and no accessors; discountVal and maxPrice stay strings, so
 * callers parse any amount themselves.
 */
package com.pelnetec.paywizp.rummypaywizp.model;

/**
 * One coupon code as received, kept entirely as strings.
 */
public class CouponCodeItem {

    public String id;
    public String title;
    public String coupon;
    public String validFrom;
    public String validTo;
    public String discountType;
    public String discountVal;
    public String maxPrice;

}
