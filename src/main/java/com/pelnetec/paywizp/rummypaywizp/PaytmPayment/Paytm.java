/*
 * Holds one payment order's parameters as plain strings, set once in the constructor and read back
 * through getters with no setters. The order id is not passed in; it is taken from the static
 * ord_id.
 */
package com.pelnetec.paywizp.rummypaywizp.PaytmPayment;

/**
 * The fields of one Paytm order, as AddCashFragment hands them to generateChecksum.php and the SDK.
 */
public class Paytm {
    /** One order id for the run: Constants.CALLBACK_URL is built from it. */
    public static String ord_id = "ORDER" + System.currentTimeMillis();

    private String mId, orderId, channelId, txnAmount, website, callBackUrl, industryTypeId, mobile, email;

    public Paytm(String mId, String channelId, String txnAmount, String website, String callBackUrl,
                 String industryTypeId, String mobile, String email) {
        this.mId = mId;
        // Every instance copies the same static ord_id, fixed when the class loads, so two orders
        // built in one process share an id unless ord_id is reassigned first.
        this.orderId = ord_id;
        this.channelId = channelId;
        this.txnAmount = txnAmount;
        this.website = website;
        this.callBackUrl = callBackUrl;
        this.industryTypeId = industryTypeId;
        this.mobile = mobile;
        this.email = email;
    }

    public String getmId() { return mId; }
    public String getOrderId() { return orderId; }
    public String getChannelId() { return channelId; }
    public String getTxnAmount() { return txnAmount; }
    public String getWebsite() { return website; }
    public String getCallBackUrl() { return callBackUrl; }
    public String getIndustryTypeId() { return industryTypeId; }
    public String getMobile() { return mobile; }
    public String getEmail() { return email; }
}
