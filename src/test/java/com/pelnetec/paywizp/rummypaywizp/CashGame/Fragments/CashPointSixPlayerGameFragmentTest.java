/*
 * Follows the same flow as the six-seat Papplu test on a Point Rummy table for group 19, with
 * playToDeclare's flag off, and also checks the amount the user lost.
 */
package com.pelnetec.paywizp.rummypaywizp.CashGame.Fragments;

import static com.pelnetec.paywizp.rummypaywizp.GameTables.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.pelnetec.paywizp.rummypaywizp.GameTables;
import com.pelnetec.paywizp.rummypaywizp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CashPointSixPlayerGameFragmentTest {

    @Test
    public void playsASixSeatTableToItsResult() throws Exception {
        GameTables.start();
        View root = GameTables.host(new CashPointSixPlayerGameFragment(), "19", "Point Rummy", "80");
        GameTables.playToDeclare(root, false);
        // All six seats are taken once play ends, the last of them by StandIn6.
        assertEquals("StandIn6", text(root, R.id.user6_name));
        View result = GameTables.resultPopup();
        assertEquals("demo", text(result, R.id.popup_user_name1));
        assertEquals("80", text(result, R.id.popup_user1_game_score));   // an ungrouped hand: a wrong declare, the full count
        assertEquals("StandIn2", text(result, R.id.popup_user_name2));
        // The loss shows as a negative number with one decimal place, here -80.0.
        assertEquals("-80.0", text(result, R.id.popup_user1_amount_won));   // the chips go to the stand-in that wins
        GameTables.close();
    }
}
