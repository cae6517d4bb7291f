/*
 * Plays the two-seat table activity through GameTables. The first test sits demo at table 10,
 * plays and drops, then checks the result popup's names and the play-chip charge. The second sits
 * at table 9, draws a card, toggles card selections and checks that the discard removes exactly
 * one card. Both tests leave the table at the end.
 */
package com.pelnetec.paywizp.rummypaywizp.FreeGame.Activity;

import static com.pelnetec.paywizp.rummypaywizp.GameTables.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelnetec.paywizp.rummypaywizp.GameTables;
import com.pelnetec.paywizp.rummypaywizp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import io.socket.client.Socket;

@RunWith(RobolectricTestRunner.class)
public class TwoPlayerGameActivityTest {

    @Test
    public void playsATwoSeatTableToItsResult() throws Exception {
        GameTables.start();
        TwoPlayerGameActivity table = Robolectric.buildActivity(TwoPlayerGameActivity.class,
                new Intent().putExtra("Group_Id", "10").putExtra("Min_Table_Value", "50")).setup().get();
        View root = table.getWindow().getDecorView();
        double chips = GameTables.playChips();
        GameTables.sitPlayAndDrop(table);
        View result = GameTables.latestPopup();
        assertEquals("demo", text(result, R.id.login_user_name));
        // The opponent's name is derived from the table id: "10".hashCode() is 1567, 1567 % 90 is
        // 37, so the expected name is StandIn38.
        assertEquals("StandIn" + (1 + Math.abs("10".hashCode() % 90)), text(result, R.id.opponent_user_name));
        assertNotNull(((ImageView) result.findViewById(R.id.opponent_user_show_status)).getDrawable());   // the stand-in won
        // table 10 is a Deal table: the lost game costs its entry fee of 50, not the drop's 40 times 50
        assertEquals(chips - 50, GameTables.playChips(), 0);
        GameTables.leave(root);
    }

    @Test
    public void discardsTheCardLeftSelectedAfterDeselectingTwoOfThree() throws Exception {
        GameTables.start();
        TwoPlayerGameActivity table = Robolectric.buildActivity(TwoPlayerGameActivity.class,
                new Intent().putExtra("Group_Id", "9").putExtra("Min_Table_Value", "10")).setup().get();
        View root = table.getWindow().getDecorView();
        ViewGroup hand = root.findViewById(R.id.initial_card_layout);   // card views have ids 0..13
        // mSocket is private, so reflection reads it; sitting is attempted only once the socket
        // reports connected.
        Field socket = TwoPlayerGameActivity.class.getDeclaredField("mSocket");
        socket.setAccessible(true);
        GameTables.waitFor(() -> { try { return ((Socket) socket.get(table)).connected(); } catch (Exception e) { return false; } });
        root.findViewById(R.id.btn_sit_here_up).performClick();
        // Accepts the dialog that the sit button opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // The turn timer showing and a card with id 12 mark a dealt 13-card hand, ids 0 to 12.
        GameTables.waitFor(() -> root.findViewById(R.id.user1_timer_layout).getVisibility() == View.VISIBLE && hand.findViewById(12) != null);
        root.findViewById(R.id.img_flip_card).performClick();
        // Flipping draws a fourteenth card, id 13.
        GameTables.waitFor(() -> hand.findViewById(13) != null);
        // Each single ACTION_DOWN toggles a card. Cards 0, 1 and 2 are selected, then 0 and 1 are
        // deselected, leaving only card 2 selected.
        for (int id : new int[]{0, 1, 2, 0, 1}) hand.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        root.findViewById(R.id.btn_discard).performClick();
        // After the discard the hand is back to 13 cards: id 12 present, id 13 gone.
        GameTables.waitFor(() -> hand.findViewById(12) != null && hand.findViewById(13) == null);
        GameTables.leave(root);
    }
}
