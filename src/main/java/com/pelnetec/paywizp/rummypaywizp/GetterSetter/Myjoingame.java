/*
 * Record of nine public String fields with an empty constructor; amount_to_revert and
 * player_capacity are text, and every field starts null.
 */
package com.pelnetec.paywizp.rummypaywizp.GetterSetter;

public class Myjoingame {

    public String id;
    public String user_id;
    public String game_type;
    public String round_id;
    public String amount_to_revert;
    public String chip_type;
    public String joined_table;
    public String player_capacity;
    public String username;

    public Myjoingame() {
    }
}
