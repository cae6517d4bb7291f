/*
 * Robolectric tests of the lobby and the game table flow, run against a server started once for
 * the class. Each test starts from a forced login of user 1 with zeroed balances and an empty
 * joined-table list, then opens the dashboard's lobby tab. Private helpers move it on: next starts
 * the select screen a button launches, joinRow clicks Join on a named table and returns the base
 * screen's intent, and shown returns the fragment of the base screen's current tab.
 * Constants.number_of_table_joined is static state shared across tests, so it is cleared before
 * each test and checked after joins and exits.
 */
package com.pelnetec.paywizp.rummypaywizp.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelnetec.paywizp.rummypaywizp.CashGame.Activity.CashPlayerBaseActivity;
import com.pelnetec.paywizp.rummypaywizp.CashGame.Fragments.CashPointTwoPlayerGameFragment;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.FreeGame.Activity.FreePlayerBaseActivity;
import com.pelnetec.paywizp.rummypaywizp.FreeGame.Fragments.FreePappluTwoPlayerGameFragment;
import com.pelnetec.paywizp.rummypaywizp.NewDashboardActivity;
import com.pelnetec.paywizp.rummypaywizp.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

/** Lobby (job 22) and game select → table list → join → base screen with a tab per table (job 23). */
@RunWith(RobolectricTestRunner.class)
public class LobbyFragmentTest {

    /**
     * Runs once before any test, so the lobby's network calls have a server to reach.
     */
    @BeforeClass
    public static void server() {
        StandInServer.ensureStarted();
    }

    @Before
    public void signedIn() {
        // The joined-table list is static; without clearing it, a table joined in one test would
        // add to the counts and tabs of the next.
        Constants.number_of_table_joined.clear();
        Context context = RuntimeEnvironment.getApplication();
        // Stale balances: the lobby's user_details call must replace them.
        context.getSharedPreferences("RummyStoreLogin", Context.MODE_PRIVATE).edit()
                .putString("USERID", "1").putString("USERNAME", "demo").putString("PASSWORD", "demo123")
                .putBoolean("ISLOGIN", true).putString("PLAY_CHIPS", "0").putString("REAL_CHIPS", "0").commit();
    }

    @Test
    public void cashPointTableJoinedFromTheLobby() {
        AppCompatActivity lobby = openLobby();
        waitFor(() -> text(lobby, R.id.practice_pts).equals("10000.00") && text(lobby, R.id.real_cash_text).equals("1500.00"));
        waitFor(() -> ((ViewPager) lobby.findViewById(R.id.pager)).getAdapter() != null);
        assertEquals(2, ((ViewPager) lobby.findViewById(R.id.pager)).getAdapter().getCount());
        // count returns -1 while the strip has no adapter, so this wait cannot pass on an empty
        // strip.
        waitFor(() -> count(lobby, R.id.tournamentRecyclerView) == 3);

        // Cash and Point are the lobby's defaults.
        FragmentActivity select = next(lobby, R.id.btnShowTable);
        Intent join = joinRow(select, "Cash Point 2P #17");
        assertEquals(CashPlayerBaseActivity.class.getName(), join.getComponent().getClassName());
        // Joining records exactly one table in the static list before the base screen is even
        // built.
        assertEquals(1, Constants.number_of_table_joined.size());

        // The base screen is built from the join intent itself, so it sees the same extras. idle
        // lets its pager and tabs settle before the tabs are counted.
        CashPlayerBaseActivity base = Robolectric.buildActivity(CashPlayerBaseActivity.class, join).setup().get();
        idle();
        assertEquals(1, ((TabLayout) base.findViewById(R.id.simpleTabLayout)).getTabCount());
        Fragment page = shown(base);
        assertTrue(page instanceof CashPointTwoPlayerGameFragment);
        assertEquals("17", page.getArguments().getString("Group_Id"));

        // Play Now finds the same table (search_player_table) and opens its tab, not a new one.
        while (shadowOf(lobby).getNextStartedActivity() != null) ;
        // Started activities were drained first, so the next one peeked here can only come from
        // Play Now.
        lobby.findViewById(R.id.btnPlayNow).performClick();
        waitFor(() -> shadowOf(lobby).peekNextStartedActivity() != null);
        Intent playNow = shadowOf(lobby).getNextStartedActivity();
        assertEquals("17", playNow.getStringExtra("Group_Id"));
        // Play Now must reuse the joined table: its Position extra is 0 and the joined list stays
        // at one entry.
        assertEquals(0, playNow.getIntExtra("Position", -1));
        assertEquals(1, Constants.number_of_table_joined.size());

        // Pool 201 after Pool 101 (one value each): the label and Play Now take the new list's value.
        lobby.findViewById(R.id.txtPool).performClick();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        lobby.findViewById(R.id.btn200Pool).performClick();
        waitFor(() -> text(lobby, R.id.txtPoolValue).equals("20"));
        lobby.findViewById(R.id.btnPoolPlayNow).performClick();
        waitFor(() -> shadowOf(lobby).peekNextStartedActivity() != null);
        assertEquals("22", shadowOf(lobby).getNextStartedActivity().getStringExtra("Group_Id"));
    }

    /**
     * Checks that a game type filter chosen on the select screen survives the list's periodic
     * refresh, which replaces the adapter.
     */
    @Test
    public void gameTypeFilterKeptByTheNextPoll() {
        FragmentActivity select = next(openLobby(), R.id.btnShowTable);
        RecyclerView list = select.findViewById(R.id.recyclerView);
        waitFor(() -> row(list, R.id.txt_table_name, "Cash Point 2P #17") != null);
        ((Spinner) select.findViewById(R.id.spinner_cash_point_rummy_game_type)).setSelection(2, false);   // NO JOKER: no seed table
        idle();
        assertEquals(1, list.getAdapter().getItemCount());   // the header row only
        // The adapter instance is kept so the wait below can tell when the poll has put a new one
        // in place.
        RecyclerView.Adapter<?> shown = list.getAdapter();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));   // the next poll
        waitFor(() -> list.getAdapter() != shown);
        // After the refresh only the header remains, so the filter was applied to the new data
        // too.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /**
     * Joins two free Papplu tables in turn. The second base screen must show both as tabs, and
     * leaving must remove only the shown one.
     */
    @Test
    public void freePappluTablesOneTabEach() {
        AppCompatActivity lobby = openLobby();
        lobby.findViewById(R.id.practiceLinear).performClick();
        lobby.findViewById(R.id.txtPapplu).performClick();
        FragmentActivity select = next(lobby, R.id.btnPappluShowTable);

        FreePlayerBaseActivity first = Robolectric.buildActivity(FreePlayerBaseActivity.class,
                joinRow(select, "Free Papplu 2P #13")).setup().get();
        idle();
        assertTrue(shown(first) instanceof FreePappluTwoPlayerGameFragment);
        // The add-game button goes back for another table, keeping this one.
        first.findViewById(R.id.img_add_game).performClick();
        assertTrue(first.isFinishing());
        // The add-game button must finish the base screen with result code 1. The select screen is
        // still built and is reused for the second join.
        assertEquals(1, shadowOf(first).getResultCode());

        FreePlayerBaseActivity second = Robolectric.buildActivity(FreePlayerBaseActivity.class,
                joinRow(select, "Free Papplu 2P #14")).setup().get();
        idle();
        // The second base screen lists two tabs because both joins are in the static list, and its
        // current tab is the newest table, 14.
        assertEquals(2, ((TabLayout) second.findViewById(R.id.simpleTabLayout)).getTabCount());
        assertEquals("14", shown(second).getArguments().getString("Group_Id"));

        // Leaving through the exit confirmation drops only the table shown.
        second.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogYes).performClick();
        assertTrue(second.isFinishing());
        assertEquals(1, Constants.number_of_table_joined.size());
        assertEquals("13", Constants.number_of_table_joined.get(0).table_id);
    }

    /**
     * Joins the Cash Sprint tournament from the lobby strip, confirming in the dialog, then
     * withdraws so the player count returns to 1/20.
     */
    @Test
    public void tournamentJoinedFromTheLobbyStrip() {
        AppCompatActivity lobby = openLobby();
        lobby.findViewById(R.id.tournamentLinear).performClick();
        RecyclerView strip = lobby.findViewById(R.id.tournamentRecyclerView);
        // row lays the strip out before searching, so the label can be read even if the row was
        // never drawn. text returns null for a missing row, which keeps the wait polling.
        waitFor(() -> "1/20".equals(text(row(strip, R.id.txtTournamentTitle, "Cash Sprint"), R.id.txtNoOfPlayerJoin)));
        row(strip, R.id.txtTournamentTitle, "Cash Sprint").findViewById(R.id.btnJoin).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogYes).performClick();
        // The join reloads the lobby's strip.
        waitFor(() -> "2/20".equals(text(row(strip, R.id.txtTournamentTitle, "Cash Sprint"), R.id.txtNoOfPlayerJoin)));
        row(strip, R.id.txtTournamentTitle, "Cash Sprint").findViewById(R.id.btnWithdraw).performClick();   // its fee back for the other tests
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogYes).performClick();
        waitFor(() -> "1/20".equals(text(row(strip, R.id.txtTournamentTitle, "Cash Sprint"), R.id.txtNoOfPlayerJoin)));
    }

    /** The dashboard's Lobby tab. */
    private AppCompatActivity openLobby() {
        AppCompatActivity dashboard = Robolectric.buildActivity(NewDashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.lobbyLinear).performClick();
        idle();
        return dashboard;
    }

    /** Clicks a button that starts a game select screen, and starts that screen. */
    private FragmentActivity next(Activity from, int button) {
        while (shadowOf(from).getNextStartedActivity() != null) ;
        // Earlier started activities are drained first, so the intent taken after the click is the
        // one this button started.
        from.findViewById(button).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The activity class is taken from the intent's component name, so the same helper serves
        // every select screen.
        FragmentActivity select = (FragmentActivity) Robolectric.buildActivity(classOf(intent), intent).setup().get();
        idle();
        return select;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the table list, clicks Join on the named table, returns the base screen's intent. */
    private Intent joinRow(FragmentActivity select, String tableName) {
        RecyclerView list = select.findViewById(R.id.recyclerView);
        waitFor(() -> row(list, R.id.txt_table_name, tableName) != null);
        row(list, R.id.txt_table_name, tableName).findViewById(R.id.btn_join).performClick();
        // Join starts the base screen for a result, so its intent is read from the
        // started-for-result queue rather than the plain one.
        return shadowOf(select).getNextStartedActivityForResult().intent;
    }

    /** The list's row whose text view labelId reads name, or null. */
    private static View row(RecyclerView list, int labelId, String name) {
        // The list is measured and laid out at 1000 by 4000 pixels on each call, so rows added
        // since the last layout exist as children. Only laid-out children are searched, so a row
        // outside that area is not found.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(text(list.getChildAt(i), labelId))) return list.getChildAt(i);
        }
        return null;
    }

    /**
     * instantiateItem is used to reach the fragment of the current tab; the assertions rely on it
     * returning the fragment the pager shows.
     */
    private static Fragment shown(FragmentActivity base) {
        ViewPager pager = base.findViewById(R.id.simpleViewPager);
        return (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Returns null for a null row, so callers can pass the result of row straight in while
     * waiting.
     */
    private static String text(View v, int id) {
        return v == null ? null : ((TextView) v.findViewById(id)).getText().toString();
    }

    private static int count(Activity a, int id) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) a.findViewById(id)).getAdapter();
        return adapter == null ? -1 : adapter.getItemCount();
    }

    /**
     * Runs every task currently queued on the main looper, so posted UI work takes effect before
     * the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls the condition up to 100 times, sleeping 100 ms and then running the main looper each
     * round, which gives background work about 10 seconds. The final assertTrue fails the test if
     * the condition is still false.
     */
    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
