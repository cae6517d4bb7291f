/*
 * Mutable record that mixes String and numeric public fields; the numbers start at 0 and the
 * Strings at null until assigned.
 */
package com.pelnetec.paywizp.rummypaywizp.GetterSetter;

public class FinalJoinedUsers {
    public String group_no;
    public String username;
    public String gender;
    public double player_amount;
    public int user_click;
    public int card_no;
    public String card_path;

    public int player_poolamount;


    public FinalJoinedUsers() {
    }
}
