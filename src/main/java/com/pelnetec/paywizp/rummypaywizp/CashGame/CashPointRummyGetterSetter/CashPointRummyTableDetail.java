/*
 * Plain holder for one table row from the table-details response, each field kept as the raw
 * string read from the JSON.
 */
package com.pelnetec.paywizp.rummypaywizp.CashGame.CashPointRummyGetterSetter;

public class CashPointRummyTableDetail {

    public String table_id;
    public String table_name;
    public String game_type;
    public String point_value;

    public String user_id;
    public String min_entry;
    public String status;
    public String player_capacity;
    public String game;
    public String table_type;
    public String pool;
    public String table_no;
    /**
     * Spelled creared_on to match the JSON key that fills it.
     */
    public String creared_on;
    public String joker_type;
    public String table_status;
    public String updated_on;
    public String join_player_count;


}
