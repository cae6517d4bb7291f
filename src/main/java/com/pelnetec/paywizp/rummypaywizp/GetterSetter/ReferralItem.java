/*
 * Record of seven public String fields, ref_bonus and date included, with no parsing; all start
 * null.
 */
package com.pelnetec.paywizp.rummypaywizp.GetterSetter;

public class ReferralItem {

    public String user_id;
    public String username;
    public String user_full_name;
    public String ref_username;
    public String refrral_name;
    public String ref_bonus;
    public String date;

    public ReferralItem() {
    }
}
