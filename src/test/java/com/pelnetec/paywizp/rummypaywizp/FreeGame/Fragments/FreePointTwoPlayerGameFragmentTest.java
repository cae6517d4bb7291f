/*
 * Joins a two-seat free Pool table through GameTables.join, plays one pick and discard, then drops
 * on the next turn. It checks the result popup's name and score, and that the server's play-chip
 * balance fell by the table's entry of 10.
 */
package com.pelnetec.paywizp.rummypaywizp.FreeGame.Fragments;

import static com.pelnetec.paywizp.rummypaywizp.GameTables.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.pelnetec.paywizp.rummypaywizp.GameTables;
import com.pelnetec.paywizp.rummypaywizp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FreePointTwoPlayerGameFragmentTest {

    @Test
    public void playsToTheDropResult() throws Exception {
        GameTables.start();
        // Read before joining, so the balance after the drop is compared with this starting value
        // using an exact delta of 0.
        double chips = GameTables.playChips();
        FreePointTwoPlayerGameFragment table = GameTables.join("Free Game", "5", "Pool Rummy", "10");
        GameTables.playToDrop(table.getView());
        View result = GameTables.latestPopup();
        // The score field is empty when the popup first opens, so it is polled until the result
        // fills it.
        GameTables.waitFor(() -> text(result, R.id.login_user_game_score).length() > 0);
        assertEquals("demo", text(result, R.id.login_user_name));
        // A drop after the player's first pick scores the middle drop's 40 points; the Pool table takes its entry fee of 10.
        assertEquals("40", text(result, R.id.login_user_game_score));
        assertEquals(chips - 10, GameTables.playChips(), 0);
        GameTables.close();
    }
}
