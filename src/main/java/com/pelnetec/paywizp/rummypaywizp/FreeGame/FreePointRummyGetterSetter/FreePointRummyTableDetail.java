/*
 * Holds a set of public String fields that callers assign and read directly, with no checks or
 * parsing, so numeric-looking values such as point_value, min_entry and join_player_count stay
 * text; the empty constructor leaves every field null.
 */
package com.pelnetec.paywizp.rummypaywizp.FreeGame.FreePointRummyGetterSetter;

public class FreePointRummyTableDetail {

    public String status;
    public String round_id;
    public String table_id;
    public String table_no;
    public String user_id;
    public String table_name;
    public String player_capacity;
    public String game_type;
    public String point_value;
    public String min_entry;
    public String pool;
    public String creared_on;
    public String updated_on;
    public String table_status;
    public String game;
    public String table_type;
    public String joker_type;
    public String join_player_count;

    public FreePointRummyTableDetail() {
    }
}
