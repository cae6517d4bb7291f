/*
 * Drives tournament play through Robolectric. In the first test, demo takes a seat from the
 * dashboard drawer's Tournament list, waits for the deal and drops. The table's closing message
 * and the Tournament Transaction list both then record second place. The second test seats alice
 * at a six-player table hosted through GameTables. GameTables.start sets up the table state and
 * short timings both tests rely on, waitFor polls until the asynchronous screens catch up, and
 * each new activity is built from the intent the previous one recorded.
 */
package com.pelnetec.paywizp.rummypaywizp;

import static com.pelnetec.paywizp.rummypaywizp.GameTables.text;
import static com.pelnetec.paywizp.rummypaywizp.GameTables.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnetec.paywizp.rummypaywizp.FreeGame.Fragments.FreePointSixPlayerGameFragment;
import com.pelnetec.paywizp.rummypaywizp.Fragments.TournamentFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PlayTournamentActivityTest {

    @Test
    public void playsItsTableToAPlaceThatItsTransactionShows() throws Exception {
        GameTables.start();   // short timings, demo signed in: a player of the started Weekend Free Roll
        NewDashboardActivity lobby = Robolectric.buildActivity(NewDashboardActivity.class).setup().get();
        ((ExpandableListView) lobby.findViewById(R.id.left_drawer)).expandGroup(2);   // the drawer's Tournament group
        // The content frame is filled asynchronously, so its view is only read once it holds a
        // TournamentFragment.
        waitFor(() -> lobby.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof TournamentFragment);
        RecyclerView tournaments = lobby.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView().findViewById(R.id.tournamentRecyclerView);
        // Rows appear only once the list's data has loaded; the first row's tournament is the one
        // named in the result below.
        waitFor(() -> tournaments.getChildCount() > 0);
        tournaments.getChildAt(0).findViewById(R.id.btnTakeSeat).performClick();   // shown from the start
        PlayTournamentActivity table = Robolectric.buildActivity(PlayTournamentActivity.class,
                shadowOf(lobby).getNextStartedActivity()).setup().get();
        View root = table.getWindow().getDecorView();
        // The waiting message comes before the deal, and user1_name is the seat that shows the
        // signed-in player.
        waitFor(() -> text(root, R.id.status_message).startsWith("Game will be started after"));
        assertEquals("demo", text(root, R.id.user1_name));
        waitFor(() -> root.findViewById(R.id.btn_drop).getVisibility() == View.VISIBLE);   // dealt, my turn

        // Dropping asks for confirmation in a dialog; ShadowDialog.getLatestDialog returns the
        // last dialog shown, which has to be that confirmation.
        root.findViewById(R.id.btn_drop).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogYes).performClick();
        waitFor(() -> text(root, R.id.status_message).startsWith("Weekend Free Roll - You get"));
        // The exact string pins both the place, second, and the score of 0 points after the drop.
        assertEquals("Weekend Free Roll - You get 2 pos (0 points)", text(root, R.id.status_message));
        table.onBackPressed();   // leaves the table

        // the tournament transaction appears with its place, and opens its details
        NewDashboardActivity host = Robolectric.buildActivity(NewDashboardActivity.class).setup().get();
        ((ExpandableListView) host.findViewById(R.id.left_drawer)).expandGroup(3);   // the drawer's Tournament Transaction group
        waitFor(() -> host.findViewById(R.id.tournamentTransactionRecyclerView) != null);
        RecyclerView list = host.findViewById(R.id.tournamentTransactionRecyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);   // this one and the ended Cash Classic
        // getChildAt(0) is the first laid-out row, expected to be the newer Weekend Free Roll
        // entry rather than the ended Cash Classic.
        View row = list.getChildAt(0);
        assertEquals("Weekend Free Roll", text(row, R.id.txtTournamentTitle));
        assertEquals("2", text(row, R.id.txtPosition));
        row.findViewById(R.id.tournamentDetailsLinear).performClick();
        TournamentTransactionDetailsActivity details = Robolectric.buildActivity(TournamentTransactionDetailsActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView places = details.findViewById(R.id.playerPositionRecyclerView);
        // The player list and the header title load separately, so the wait covers both before
        // anything is read.
        waitFor(() -> places.getChildCount() == 1 && text(details.getWindow().getDecorView(), R.id.txtTitle).length() > 0);
        assertEquals("demo", text(places.getChildAt(0), R.id.txtPlayer));
        // The details screen repeats the place already shown on the transaction row.
        assertEquals("2", text(details.getWindow().getDecorView(), R.id.txtPlayerPosition));
    }

    /** alice is in tournament 3: six-player table 3's answer to check_if_joined_player seats her at the table and she
     *  is dealt. The looper's clock stands still, so the fragment's seat-1 fallback two seconds on can't seat her
     *  instead. (Not in FreePointSixPlayerGameFragmentTest: its tests leave table 3 mid-game for demo.) */
    @Test
    public void aTableWithATournamentsIdSeatsItsPlayer() throws Exception {
        GameTables.start();
        AccountTestSupport.signIn("2", "alice");
        // GameTables.host shows the fragment for table "3" with the other two arguments as given,
        // and returns its root view.
        View root = GameTables.host(new FreePointSixPlayerGameFragment(), "3", "Point Rummy", "80");
        ViewGroup hand = root.findViewById(R.id.initial_card_layout);
        // Polls up to 600 times at 50 ms, about 30 seconds, idling the main looper each time so
        // posted work runs; it stops as soon as the hand holds 13 cards.
        for (int i = 0; i < 600 && GameTables.cards(hand).size() != 13; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked again because the loop also ends on timeout; 13 cards means she was dealt.
        assertEquals(13, GameTables.cards(hand).size());
        assertEquals("alice", text(root, R.id.user1_name));
        GameTables.close();
    }
}
