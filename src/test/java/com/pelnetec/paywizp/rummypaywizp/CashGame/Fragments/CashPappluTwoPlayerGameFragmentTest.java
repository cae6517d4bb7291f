/*
 * Joins a two-seat Papplu Rummy cash table for group 29 from the lobby, declares an ungrouped
 * hand, and checks the score and the message in the result popup.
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
public class CashPappluTwoPlayerGameFragmentTest {

    @Test
    public void playsToTheDeclareResult() throws Exception {
        GameTables.start();
        CashPappluTwoPlayerGameFragment table = GameTables.join("Cash Game", "29", "Papplu Rummy", "80");
        GameTables.playToDeclare(table.getView(), true);
        View result = GameTables.latestPopup();
        // The score text fills in after the popup appears, so the test waits for it before reading
        // it.
        GameTables.waitFor(() -> text(result, R.id.login_user_game_score).length() > 0);
        assertEquals("demo", text(result, R.id.login_user_name));
        // The hand is declared ungrouped: a wrong declare costs the full 80 points.
        assertEquals("80", text(result, R.id.login_user_game_score));
        // The expected text matches the app's message word for word.
        assertEquals("You have declare wrong sequence", text(result, R.id.txt_declare_msg));
        GameTables.close();
    }
}
