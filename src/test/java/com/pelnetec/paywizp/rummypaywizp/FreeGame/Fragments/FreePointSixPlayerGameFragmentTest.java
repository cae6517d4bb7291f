/*
 * Hosts the six-seat free point-table fragment directly through GameTables.host and drives it with
 * the shared helpers. One test plays a Pool table to a declare and checks the result popup's
 * names, score and amount, and the play-chip balance the server reports afterwards. The other runs
 * on a wide landscape screen: it checks that no two seat layouts overlap, and that after Sort a
 * pick from the closed deck grows the shown hand from 13 to 14 cards.
 */
package com.pelnetec.paywizp.rummypaywizp.FreeGame.Fragments;

import static com.pelnetec.paywizp.rummypaywizp.GameTables.text;
import static com.pelnetec.paywizp.rummypaywizp.GameTables.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelnetec.paywizp.rummypaywizp.GameTables;
import com.pelnetec.paywizp.rummypaywizp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class FreePointSixPlayerGameFragmentTest {

    @Test
    public void playsASixSeatTableToItsResult() throws Exception {
        GameTables.start();
        // The balance is read from the server before the game, so the loss is checked as a
        // difference whatever earlier tests left in the account.
        double chips = GameTables.playChips();
        View root = GameTables.host(new FreePointSixPlayerGameFragment(), "7", "Pool Rummy", "10");
        GameTables.playToDeclare(root, false);
        // By the time the declare is made, the sixth seat carries the name StandIn6, so all six
        // seats have been filled.
        assertEquals("StandIn6", text(root, R.id.user6_name));
        View result = GameTables.resultPopup();
        assertEquals("demo", text(result, R.id.popup_user_name1));
        assertEquals("80", text(result, R.id.popup_user1_game_score));   // an ungrouped hand: a wrong declare, the full count
        assertEquals("StandIn2", text(result, R.id.popup_user_name2));
        assertEquals("-10.0", text(result, R.id.popup_user1_amount_won));   // the Pool table's entry fee, not 80 times it
        // The delta of 0 makes the comparison exact: with the entry of 10, a balance of 10000 read
        // before the game must read exactly 9990 after it.
        assertEquals(chips - 10, GameTables.playChips(), 0);
        GameTables.close();
    }

    /** After Sort the closed deck stays and the sorted hand takes its pick; the dealer's seat covers no other. */
    @Test
    @Config(qualifiers = "w960dp-h540dp")
    public void sortedHandPicksFromTheClosedDeck() throws Exception {
        GameTables.start();
        View root = GameTables.host(new FreePointSixPlayerGameFragment(), "3", "Point Rummy", "80");
        int[] seats = {R.id.user1_layout, R.id.user2_layout, R.id.user3_layout, R.id.user4_layout, R.id.user5_layout, R.id.user6_layout};
        // Waits for the user's own turn (the timer shown), the Sort button on screen and the
        // dealer icon on the sixth seat, so the seat layout is final before it is measured.
        waitFor(() -> root.findViewById(R.id.user1_timer_layout).getVisibility() == View.VISIBLE && root.findViewById(R.id.btn_sort).isShown()
                && root.findViewById(R.id.img_delar6_icon).isShown());
        // Each pair of seats is checked once because j starts after i, which gives 15 pairs for
        // six seats; Rect.intersects is false for rectangles that only share an edge.
        for (int i = 0; i < 6; i++)
            for (int j = i + 1; j < 6; j++) {
                Rect a = new Rect(), b = new Rect();
                root.findViewById(seats[i]).getGlobalVisibleRect(a);
                root.findViewById(seats[j]).getGlobalVisibleRect(b);
                assertFalse(Rect.intersects(a, b));
            }
        root.findViewById(R.id.btn_sort).performClick();
        ViewGroup hand = root.findViewById(R.id.card_back_layout);
        // After Sort the hand is counted under card_back_layout with the recursive count below,
        // and the wait lasts until all 13 dealt cards are shown there again.
        waitFor(() -> cards(hand) == 13);
        assertTrue(root.findViewById(R.id.img_flip_card).isShown());
        // The closed deck must still be on screen after sorting, and one pick from it raises the
        // count from 13 to 14.
        root.findViewById(R.id.img_flip_card).performClick();
        waitFor(() -> cards(hand) == 14);
        GameTables.close();
    }

    /**
     * Counts card views depth-first. A view counts as one when it is an ImageView that has an id
     * and is currently shown, and every ViewGroup adds the counts of its children. Because isShown
     * checks the ancestors too, the cards inside a hidden group add nothing, and images without an
     * id never count.
     */
    static int cards(View v) {
        int n = v instanceof ImageView && v.getId() != View.NO_ID && v.isShown() ? 1 : 0;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) n += cards(((ViewGroup) v).getChildAt(i));
        return n;
    }
}
