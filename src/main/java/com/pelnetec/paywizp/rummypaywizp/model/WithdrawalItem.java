/*
 * Private string fields behind getters and setters; updatedOn can be set but has no getter.
 */
package com.pelnetec.paywizp.rummypaywizp.model;

/**
 * One withdrawal request as the history lists it, kept as the strings received.
 */
public class WithdrawalItem {

    private String transactionId;
    /**
     * The amount is kept as the received text, so its format, decimals included, is whatever was
     * sent.
     */
    private String requestedAmount;
    private String createdOn;
    private String updatedOn;
    /**
     * status is a raw string that callers compare or display as received.
     */
    private String status;

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getRequestedAmount() {
        return requestedAmount;
    }

    public void setRequestedAmount(String requestedAmount) {
        this.requestedAmount = requestedAmount;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
