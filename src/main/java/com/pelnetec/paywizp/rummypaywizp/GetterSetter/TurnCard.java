/*
 * Pairs a card_path String with an int card_no that starts at 0.
 */
package com.pelnetec.paywizp.rummypaywizp.GetterSetter;

public class TurnCard {

    public String card_path;
    public int card_no;

    public TurnCard() {

    }
}
