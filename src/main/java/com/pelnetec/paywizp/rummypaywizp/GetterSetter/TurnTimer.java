/*
 * Record of seven public String fields, game_timer and is_discard included as text, all null at
 * first.
 */
package com.pelnetec.paywizp.rummypaywizp.GetterSetter;

public class TurnTimer {

    public String id;
    public String game_timer;
    public String round_id;
    public String turn_of_user;
    public String turn;
    public String group_id;
    public String is_discard;

    public TurnTimer() {
    }
}
