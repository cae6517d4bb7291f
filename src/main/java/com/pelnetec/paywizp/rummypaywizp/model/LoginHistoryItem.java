/*
 * Holds one login record's times, address, location, status and client details, all as plain
 * strings.
 */
package com.pelnetec.paywizp.rummypaywizp.model;

public class LoginHistoryItem {

   public String id;
    public String logindate;
    public String logouttime;
    public String ip;
    public String country;
    public String region;
    public String city;
    public String status;
    public String os;
    public String platform;

}
