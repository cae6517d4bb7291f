/*
 * Public fields, with getters only for msg, msgBy and createdDate; ticketId, type, imagePath and
 * fileType are read through the fields directly.
 */
package com.pelnetec.paywizp.rummypaywizp.model;

/**
 * One message of a help-support ticket thread, kept as strings as received.
 */
public class HelpSupportDetailItem {

    public String id;
    public String ticketId;
    public String msg;
    public String msgBy;
    public String createdDate;
    public String type;
    public String imagePath;
    public String fileType;

    public String getMsg() {
        return msg;
    }

    public String getMsgBy() {
        return msgBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }
}
