/*
 * Record of public fields with no declared constructor, so the implicit no-argument one leaves
 * numbers at 0 and Strings null; round_num is a long.
 */
package com.pelnetec.paywizp.rummypaywizp.GetterSetter;

public class JoinedUsers {
    public String group_no;
    public String username;
    public String gender;
    public double player_amount;
    public int user_click;
    public int player_poolamount;

    public int activity_timer_client;
    public int activity_timer;
    public long round_num;
    public String restart_game;
}
