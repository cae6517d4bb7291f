/*
 * Mutable record of public String fields with no logic; values such as points and game_points stay
 * text, and all start null.
 */
package com.pelnetec.paywizp.rummypaywizp.GetterSetter;

public class AssignedCards {

    public String id;
    public String card_path;
    public String sub_id;
    public String suit;
    public String suit_id;
    public String name;
    public String points;
    public String game_points;

    public AssignedCards() {
    }
}
