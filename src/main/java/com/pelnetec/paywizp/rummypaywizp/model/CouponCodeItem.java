package com.pelnetec.paywizp.rummypaywizp.model;

/**
 * One coupon of get_coupon_code.php, kept as the strings received (dates "yyyy-MM-dd ...").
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
