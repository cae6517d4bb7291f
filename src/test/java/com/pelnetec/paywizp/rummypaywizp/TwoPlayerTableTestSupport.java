package com.pelnetec.paywizp.rummypaywizp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.pelnetec.paywizp.rummypaywizp.CashGame.Activity.CashPlayerBaseActivity;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.FreeGame.Activity.FreePlayerBaseActivity;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.MultiTable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import standin.server.StandInServer;

/** Plays a two-player table from its join to the result against the stand-in's opponent. */
public class TwoPlayerTableTestSupport {

    /** Short stand-in timings, unless a run has set its own; then starts the stand-in. */
    public static void startStandIn() {
        String[][] timings = {{"standin.countdownSeconds", "1"}, {"standin.dealSeconds", "3"}, {"standin.botJoinMillis", "300"}};
        for (String[] t : timings) if (System.getProperty(t[0]) == null) System.setProperty(t[0], t[1]);
        StandInServer.ensureStarted();
    }

    static ActivityController<? extends AppCompatActivity> host;

    /**
     * Signs in the seed user and joins a two-player table as the table list does: the table goes into
     * Constants.number_of_table_joined and the base activity opens its tab (PagerAdapter builds the
     * fragment). Returns that fragment.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T join(String tableType, String tableId, String tableName, String gameType, String minEntry, String pointValue) {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("RummyStoreLogin", Context.MODE_PRIVATE).edit()
                .putString("USERNAME", "demo").putString("PASSWORD", "demo123").putString("USERID", "1")
                .putString("REAL_CHIPS", "1500").putString("PLAY_CHIPS", "10000")
                .putString("Sound", "OFF").putString("Vibrate", "OFF").commit();
        MultiTable table = new MultiTable();
        table.table_id = tableId;
        table.table_name = tableName;
        table.game_type = gameType;
        table.table_type = tableType;
        table.table_capacity = "2";
        table.table_min_entry = minEntry;
        table.pointvalue = pointValue;
        table.poolamount = "";
        Constants.number_of_table_joined.clear();
        Constants.number_of_table_joined.add(table);
        Intent intent = new Intent().putExtra("Position", 0).putExtra("Group_Id", tableId).putExtra("Table_Name", tableName)
                .putExtra("Min_Table_Value", minEntry).putExtra("Pool_Amount", "").putExtra("pointValue", pointValue);
        host = tableType.equals("Cash Game") ? Robolectric.buildActivity(CashPlayerBaseActivity.class, intent).setup()
                : Robolectric.buildActivity(FreePlayerBaseActivity.class, intent).setup();
        waitFor("the table", 5, () -> !host.get().getSupportFragmentManager().getFragments().isEmpty());
        return (T) host.get().getSupportFragmentManager().getFragments().get(0);
    }

    /** Runs the main looper, its clock four times as fast as the stand-in's, until the condition holds. */
    public static void waitFor(String what, int seconds, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    /** The cards of the hand (the joker badges beside them carry no id). */
    static List<View> cards(View root) {
        ViewGroup hand = (ViewGroup) root.findViewById(R.id.initial_card_layout);
        List<View> cards = new ArrayList<>();
        for (int i = 0; i < hand.getChildCount(); i++) {
            if (hand.getChildAt(i).getId() != View.NO_ID) cards.add(hand.getChildAt(i));
        }
        return cards;
    }

    static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** A touch on a card of the hand selects it (its release becomes the drag's drop). */
    static void touch(View card) {
        card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    /** Answers the open confirmation dialog with Yes. */
    static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogYes).performClick();
    }

    /**
     * Sits (the table does so by itself), gets 13 cards with the joker and the open card, then plays
     * one turn: on a Papplu table chooses to play, picks the closed card and discards it; then waits
     * for the opponent's pick and discard.
     */
    static void playFirstTurn(View root, boolean papplu) {
        waitFor("13 cards", 40, () -> cards(root).size() == 13 && shown(root, R.id.img_joker) && shown(root, R.id.img_show_card));
        assertEquals("demo", ((TextView) root.findViewById(R.id.txt_username1)).getText().toString());
        waitFor("the player's turn", 20, () -> shown(root, R.id.user1_timer_layout));
        if (papplu) {
            waitFor("play", 5, () -> shown(root, R.id.btn_play));
            root.findViewById(R.id.btn_play).performClick();
            confirm();
            waitFor("the play to start", 5, () -> !shown(root, R.id.btn_play));
        }
        pick(root);
        root.findViewById(R.id.btn_discard).performClick();
        waitFor("the opponent's turn", 10, () -> shown(root, R.id.user2_timer_layout));
        waitFor("the player's next turn", 20, () -> shown(root, R.id.user1_timer_layout));
    }

    /** Picks the closed card and selects it, which offers discard and finish. */
    static void pick(View root) {
        root.findViewById(R.id.img_flip_card).performClick();
        waitFor("the picked card", 10, () -> cards(root).size() == 14);
        touch(cards(root).get(13));
        assertTrue(shown(root, R.id.btn_discard) && shown(root, R.id.btn_finish));
    }

    /** Waits for the result, then closes the host: the table leaves (player_left) and disconnects. */
    static View result(Supplier<View> result) {
        waitFor("the result", 15, () -> result.get().isAttachedToWindow()
                && ((TextView) result.get().findViewById(R.id.login_user_game_score)).length() > 0);
        View view = result.get();
        host.pause().stop().destroy();
        return view;
    }

    /** Plays a turn, then drops on the next: the result popup (the fragment's result view) opens. */
    public static View playToDrop(View root, Supplier<View> result) {
        playFirstTurn(root, false);
        waitFor("drop", 5, () -> shown(root, R.id.btn_drop));
        root.findViewById(R.id.btn_drop).performClick();
        confirm();
        return result(result);
    }

    /** Plays a Papplu turn, then picks, finishes and declares on the next: the result popup opens. */
    public static View playToDeclare(View root, Supplier<View> result) {
        playFirstTurn(root, true);
        pick(root);
        root.findViewById(R.id.btn_finish).performClick();
        confirm();
        waitFor("declare", 5, () -> shown(root, R.id.btn_declare));
        root.findViewById(R.id.btn_declare).performClick();
        confirm();
        return result(result);
    }
}
