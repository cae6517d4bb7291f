/*
 * Shared driver for the table tests. start sets StandInServer's short timings, the media tones and
 * the signed-in user's preferences. host or join then builds a table inside an activity whose
 * controller is kept in the static host field. The play methods make moves by clicking views and
 * wait between them by advancing the main looper along with real time. close tears down whatever
 * activity host holds, so a test calls start, then host or join, then the moves and reads, then
 * close.
 */
package com.pelnetec.paywizp.rummypaywizp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.socket.client.Socket;
import standin.server.StandInServer;

/** Test helper for the game tables: the stand-in with short timings, the signed-in user, waiting. */
public class GameTables {

    public static void start() {
        // The timing properties are set ahead of ensureStarted, so they are already in place when
        // that call starts the server.
        System.setProperty("standin.countdownSeconds", "2");
        System.setProperty("standin.dealSeconds", "1");
        System.setProperty("standin.botJoinMillis", "300");
        System.setProperty("standin.botMoveMillis", "200");
        System.setProperty("standin.resultSeconds", "30");
        StandInServer.ensureStarted();
        // Gives every media source a 100 ms duration and no preparation delay, so the shadow
        // player has media info for any tone the game plays.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));   // the tones play
        // USERID 1 with this name and password is the account that playChips and realChips query,
        // so the chip changes they show belong to this user.
        RuntimeEnvironment.getApplication().getSharedPreferences("RummyStoreLogin", Context.MODE_PRIVATE).edit()
                .putString("USERID", "1").putString("USERNAME", "demo").putString("PASSWORD", "demo123")
                .putString("REAL_CHIPS", "1500").putString("PLAY_CHIPS", "10000").commit();
    }

    /**
     * Controller of the activity that hosts the current table. Each host or join overwrites it and
     * close destroys only the latest one, so a test runs one table at a time.
     */
    static ActivityController<? extends AppCompatActivity> host;

    /** Hosts a table fragment the way Free/CashPlayerBaseActivity's PagerAdapter builds it. */
    public static View host(Fragment table, String groupId, String gameType, String minEntry) {
        Bundle b = new Bundle();
        b.putString("Group_Id", groupId);
        b.putString("Min_Table_Value", minEntry);
        b.putString("Game_Type", gameType);
        b.putString("POOL_AMOUNT", "");
        // The group id also names the table, so group "3" becomes "Table 3"; the pool amount is
        // left empty, and the point value is 1 both in the arguments and in the host's intent.
        b.putString("Table_Name", "Table " + groupId);
        b.putString("pointValue", "1");
        table.setArguments(b);
        host = Robolectric.buildActivity(AppCompatActivity.class, new Intent().putExtra("pointValue", "1")).setup();
        // commitNow attaches the fragment synchronously, so its view already exists when it is
        // returned; after a plain commit, getView could still be null here.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, table).commitNow();
        return table.getView();
    }

    /**
     * Joins a two-player table as the table list does: the table goes into Constants.number_of_table_joined
     * and Cash/FreePlayerBaseActivity opens its tab (PagerAdapter builds the fragment), which is returned.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T join(String tableType, String groupId, String gameType, String minEntry) throws InterruptedException {
        // Builds the table record the way the table list would, always with capacity 2, so join
        // only sets up two-seat tables.
        MultiTable table = new MultiTable();
        table.table_id = groupId;
        table.table_name = "Table " + groupId;
        table.game_type = gameType;
        table.table_type = tableType;
        table.table_capacity = "2";
        table.table_min_entry = minEntry;
        table.pointvalue = "1";
        // The list is static, so it is cleared first to drop any table an earlier test left in it;
        // that way Position 0 in the intent below points at this table.
        Constants.number_of_table_joined.clear();
        Constants.number_of_table_joined.add(table);
        Intent intent = new Intent().putExtra("Position", 0).putExtra("Pool_Amount", "").putExtra("pointValue", "1");
        // Any table type other than "Cash Game", such as "Free Game", opens
        // FreePlayerBaseActivity.
        Class<? extends AppCompatActivity> base = tableType.equals("Cash Game") ? CashPlayerBaseActivity.class : FreePlayerBaseActivity.class;
        host = Robolectric.buildActivity(base, intent).setup();
        // The base activity adds its fragment after setup, so the fragment list is polled. The
        // first fragment is then cast unchecked, and a caller that expects the wrong type gets a
        // ClassCastException where it assigns the result.
        waitFor(() -> !host.get().getSupportFragmentManager().getFragments().isEmpty());
        return (T) host.get().getSupportFragmentManager().getFragments().get(0);
    }

    /** Closes the host: the table fragment leaves its table and disconnects. It first lets two seconds pass, as a
     *  player would: the deal's flip runs on the app's timers a second after the cards come, and a game played
     *  to its result within that second left a flip that ran after the host was gone. */
    public static void close() throws InterruptedException {
        // 40 rounds, each a 50 ms sleep plus 50 ms of looper time, make up the two seconds named
        // above on both the real clock and the looper clock.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // pause, stop and destroy run in lifecycle order, and the idle afterwards runs whatever
        // the teardown posted to the main looper.
        host.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (and its clock) along with real time until the condition holds (a minute at most:
     *  a move the table missed under load is made by the stand-in when the 30 s turn runs out). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 1200 rounds of 50 ms make up the minute named above. Each round moves the looper clock
        // by the same 50 ms so the app's posted timers fire as real time passes, while the real
        // sleep lets socket replies arrive on other threads.
        for (int i = 0; i < 1200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // The condition is checked again after the loop, so a timeout ends in an assertion failure
        // instead of a silent return.
        assertTrue(condition.getAsBoolean());
    }

    /** After this user's move: waits until the turn has passed, taking the main looper's tasks one at a time. The
     *  stand-in's turn is short, and polled with the rest it could pass unseen under load (the next own turn then
     *  looked like this one, and the test waited out the turns until it failed). */
    static void waitForTurnToPass(View root) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        View timer = root.findViewById(R.id.user1_timer_layout);
        for (int i = 0; i < 1200 && timer.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50);
            while (!looper.isIdle() && timer.getVisibility() == View.VISIBLE) looper.runOneTask();
            if (timer.getVisibility() == View.VISIBLE) looper.idleFor(Duration.ofMillis(50));
        }
        assertTrue(timer.getVisibility() != View.VISIBLE);
    }

    /** On this user's turn: picks the closed card. */
    static void pick(View root, boolean play) throws InterruptedException {
        ViewGroup hand = root.findViewById(R.id.initial_card_layout);
        // Waits for the user's own turn with the full 13-card hand before clicking anything.
        waitFor(() -> root.findViewById(R.id.user1_timer_layout).getVisibility() == View.VISIBLE && cards(hand).size() == 13);
        if (play) {                              // Papplu: Play before the first pick
            waitFor(() -> root.findViewById(R.id.btn_play).getVisibility() == View.VISIBLE);
            root.findViewById(R.id.btn_play).performClick();
            // The Play confirmation is found as the latest dialog, so no other dialog may open
            // between the click and this lookup.
            ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogYes).performClick();
            waitFor(() -> root.findViewById(R.id.btn_play).getVisibility() != View.VISIBLE);
        }
        // Clicking the closed-deck image takes a card, and a hand of 14 confirms the pick was
        // accepted.
        root.findViewById(R.id.img_flip_card).performClick();
        waitFor(() -> cards(hand).size() == 14);
    }

    /** Taps the picked card (the drag started on ACTION_DOWN takes the rest of a tap) until it stays selected,
     *  raised or highlighted, with the button shown: a hand update that comes late clears a selection. */
    static void selectAndClick(View root, int button) throws InterruptedException {
        ViewGroup hand = root.findViewById(R.id.initial_card_layout);
        waitFor(() -> {
            // The picked card is the fourteenth child that has an id, at index 13. ACTION_DOWN is
            // sent only while the card is unselected, so a card that is already selected is left
            // alone on later polls.
            if (cards(hand).size() != 14) return false;
            View card = cards(hand).get(13);
            if (!selected(card)) card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            return selected(card) && root.findViewById(button).getVisibility() == View.VISIBLE;
        });
        root.findViewById(button).performClick();
    }

    /**
     * Since && binds tighter than ||, a card is selected when its background was created from
     * R.drawable.highlight, or when it is raised by a positive bottom margin.
     */
    static boolean selected(View card) {
        return card.getBackground() != null && shadowOf(card.getBackground()).getCreatedFromResId() == R.drawable.highlight
                || ((ViewGroup.MarginLayoutParams) card.getLayoutParams()).bottomMargin > 0;
    }

    /** Picks and discards, lets the stand-ins play their turns, then picks, finishes and declares. */
    public static void playToDeclare(View root, boolean papplu) throws InterruptedException {
        // Only the first pick can carry the Papplu Play step; the second pick never does.
        pick(root, papplu);
        selectAndClick(root, R.id.btn_discard);
        // Waiting for the turn to pass keeps the next pick from taking this turn's still-visible
        // timer as a new turn.
        waitForTurnToPass(root);
        pick(root, false);
        selectAndClick(root, R.id.btn_finish);
        // Finish and declare are each confirmed through Yes in the latest dialog, so each dialog
        // must be the newest one open when its line runs; declare is clicked only once it is both
        // visible and enabled.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogYes).performClick();
        waitFor(() -> root.findViewById(R.id.btn_declare).getVisibility() == View.VISIBLE && root.findViewById(R.id.btn_declare).isEnabled());
        root.findViewById(R.id.btn_declare).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogYes).performClick();
    }

    /** Picks and discards, lets the stand-in play its turn, then drops. */
    public static void playToDrop(View root) throws InterruptedException {
        pick(root, false);
        selectAndClick(root, R.id.btn_discard);
        waitForTurnToPass(root);
        // After the other seat has played, the Drop button must be visible again before it is
        // clicked, and its dialog's Yes then confirms the drop.
        waitFor(() -> root.findViewById(R.id.btn_drop).getVisibility() == View.VISIBLE);
        root.findViewById(R.id.btn_drop).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogYes).performClick();
    }

    /** TwoPlayerGameActivity: leaves the table through its leave button. */
    public static void leave(View root) {
        root.findViewById(R.id.btn_leave_table).performClick();
        // This dialog is confirmed with android.R.id.button1, the positive button of a standard
        // AlertDialog, not with the btnDialogYes the game dialogs use.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** TwoPlayerGameActivity: takes the upper seat, picks and discards, then drops on the next turn. */
    public static void sitPlayAndDrop(Activity table) throws InterruptedException {
        // Here the table is the activity itself, so views are found from its window's decor view.
        View root = table.getWindow().getDecorView();
        ViewGroup hand = root.findViewById(R.id.initial_card_layout);
        waitFor(() -> connected(table));         // the seat's OK joins only over a connected socket
        // Only the upper seat's sit button is used, and the OK in its dialog takes the seat.
        root.findViewById(R.id.btn_sit_here_up).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        waitFor(() -> root.findViewById(R.id.user1_timer_layout).getVisibility() == View.VISIBLE && cards(hand).size() == 13);
        // There is no Play step here: the pick goes straight to the closed deck.
        root.findViewById(R.id.img_flip_card).performClick();
        waitFor(() -> cards(hand).size() == 14);
        selectAndClick(root, R.id.btn_discard);
        waitForTurnToPass(root);
        // The next own turn is recognised when the timer and the Drop button show together and the
        // hand is back to 13 cards after the discard.
        waitFor(() -> root.findViewById(R.id.user1_timer_layout).getVisibility() == View.VISIBLE
                && root.findViewById(R.id.btn_drop).getVisibility() == View.VISIBLE && cards(hand).size() == 13);
        root.findViewById(R.id.btn_drop).performClick();
    }

    static boolean connected(Activity table) {
        try {
            // Reads mSocket by reflection from the activity's runtime class only, not its
            // superclasses. A null socket counts as not connected, and a class without the field
            // fails the test with an AssertionError.
            Field socket = table.getClass().getDeclaredField("mSocket");
            socket.setAccessible(true);
            return socket.get(table) != null && ((Socket) socket.get(table)).connected();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static View latestPopup() throws InterruptedException {
        // Waits for any popup window and returns the latest one's content; its fields may still be
        // empty, so callers poll the fields they read.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The result popup once it shows the scores (the first seat's is filled in). */
    public static View resultPopup() throws InterruptedException {
        // Unlike latestPopup, this also waits until the first seat's score text is non-empty.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && text(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), R.id.popup_user1_game_score).length() > 0);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The card views of the hand (joker badges have no id). */
    static List<View> cards(ViewGroup hand) {
        List<View> l = new ArrayList<>();
        // Only direct children that have an id are counted; nested views are not searched.
        for (int i = 0; i < hand.getChildCount(); i++) if (hand.getChildAt(i).getId() != View.NO_ID) l.add(hand.getChildAt(i));
        return l;
    }

    /** demo's real chips as get_user_real_chips.php gives them. */
    public static double realChips() throws Exception {
        // The balance comes straight from the server through AccountTestSupport.get, not from what
        // the app keeps in its preferences.
        return new JSONObject(AccountTestSupport.get("get_user_real_chips.php?user_id=1")).getDouble("points");
    }

    /** demo's play chips as user_details.php gives them. */
    public static double playChips() throws Exception {
        // Signs in with the fixed credentials and reads play_chips from accounts_details; a
        // missing object or key throws a JSONException.
        return new JSONObject(AccountTestSupport.get("user_details.php?username=demo&password=demo123"))
                .getJSONObject("accounts_details").getDouble("play_chips");
    }

    public static String text(View root, int id) {
        // The id must name a TextView, or a subclass of one, under root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
