/*
 * Covers the tournament list and details screens for demo, plus the start-time formatting of the
 * list's adapter. The first test opens the list from the dashboard drawer and checks the three
 * rows' buttons and player counts. It joins the cash tournament, then opens its details and
 * withdraws and rejoins there. Each change is accepted through a dialog's yes button, then checked
 * in the shown count and in demo's real chips. The second test binds a single item with no server
 * involved to check that a 12:30 start reads as PM.
 */
package com.pelnetec.paywizp.rummypaywizp.Fragments;

import static com.pelnetec.paywizp.rummypaywizp.GameTables.text;
import static com.pelnetec.paywizp.rummypaywizp.GameTables.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnetec.paywizp.rummypaywizp.Adapters.TournamentAdapter;
import com.pelnetec.paywizp.rummypaywizp.GameTables;
import com.pelnetec.paywizp.rummypaywizp.NewDashboardActivity;
import com.pelnetec.paywizp.rummypaywizp.R;
import com.pelnetec.paywizp.rummypaywizp.TournamentDetailsActivity;
import com.pelnetec.paywizp.rummypaywizp.model.TournamentsItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class TournamentFragmentTest {

    /**
     * True only when the view with that id under root is visible; a missing id throws.
     */
    static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Accepts the confirmation opened by the click just before, so it must directly follow that
     * click.
     */
    static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogYes).performClick();
    }

    /** The list laid out tall enough for all its rows. */
    static RecyclerView tall(RecyclerView list) {
        // Without a layout pass a RecyclerView has no child views. A height of 4000 pixels leaves
        // room for every row, so getChildCount reports all of them. Calling it again after data
        // changes refreshes the children.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    @Test
    public void joinsSeesPrizesWithdrawsAndJoinsAgain() throws Exception {
        GameTables.start();   // the stand-in as the game tables' tests start it, demo signed in
        // Read before joining so that the fee and the refund can be checked as differences.
        double chips = GameTables.realChips();
        NewDashboardActivity host = Robolectric.buildActivity(NewDashboardActivity.class).setup().get();
        ((ExpandableListView) host.findViewById(R.id.left_drawer)).expandGroup(2);   // the drawer's Tournament group
        waitFor(() -> host.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof TournamentFragment);
        RecyclerView list = host.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView().findViewById(R.id.tournamentRecyclerView);
        // tall is called inside the wait so each poll lays out whatever rows have arrived.
        waitFor(() -> tall(list).getChildCount() == 3);
        View started = list.getChildAt(0), ended = list.getChildAt(1), cash = list.getChildAt(2);
        assertTrue(shown(started, R.id.btnTakeSeat));   // demo has a seat in the started Weekend Free Roll
        assertTrue(shown(ended, R.id.btnComplete));   // demo played the ended one
        assertEquals("Cash Sprint", text(cash, R.id.txtTournamentTitle));
        // Counts read as joined/maximum: 1 of 20 before demo joins.
        assertEquals("1/20", text(cash, R.id.txtNoOfPlayerJoin));

        cash.findViewById(R.id.btnJoin).performClick();
        confirm();
        // The row is re-read after a new layout, since the old view may have been rebound. The
        // join is done when its withdraw button shows.
        waitFor(() -> tall(list).getChildCount() == 3 && shown(list.getChildAt(2), R.id.btnWithdraw));
        assertEquals("2/20", text(list.getChildAt(2), R.id.txtNoOfPlayerJoin));
        // A delta of 0 means the balance must drop by exactly the 100 entry fee.
        assertEquals(chips - 100, GameTables.realChips(), 0);   // the entry fee is taken

        list.getChildAt(2).findViewById(R.id.tournamentDetailsLinear).performClick();
        Intent details = shadowOf(host).getNextStartedActivity();
        assertEquals(TournamentDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Built from the captured intent so it opens the same tournament.
        TournamentDetailsActivity screen = Robolectric.buildActivity(TournamentDetailsActivity.class, details).setup().get();
        View root = screen.getWindow().getDecorView();
        RecyclerView prizes = screen.findViewById(R.id.priceDistributionDetailsRecyclerView);
        // The details screen loads on its own, so the test waits until its withdraw button and
        // both prize rows are present.
        waitFor(() -> shown(root, R.id.btnWithdraw) && prizes.getChildCount() == 2);
        assertEquals("Cash Sprint", text(root, R.id.txtTitle));
        assertEquals("₹ 1500", text(root, R.id.txtPrice));
        assertEquals("₹ 100", text(root, R.id.txtEntryFees));
        // Row 1 is second place, with a 500 prize.
        assertEquals("2", text(prizes.getChildAt(1), R.id.txtPosition));
        assertEquals("500", text(prizes.getChildAt(1), R.id.txtPrice));
        assertEquals(View.GONE, root.findViewById(R.id.playerPositionCardView).getVisibility());  // no positions yet

        screen.findViewById(R.id.btnWithdraw).performClick();
        confirm();
        waitFor(() -> shown(root, R.id.btnJoin) && !shown(root, R.id.btnWithdraw));
        // Withdrawing frees demo's seat, taking the count from 2/20 back to 1/20, and refunds the
        // fee.
        assertEquals("1/20", text(root, R.id.registeredPlayer));
        assertEquals(chips, GameTables.realChips(), 0);   // and given back
        screen.findViewById(R.id.btnJoin).performClick();
        confirm();
        // Joining again from the details screen brings the count back to 2/20.
        waitFor(() -> shown(root, R.id.btnWithdraw) && !shown(root, R.id.btnJoin));
        assertEquals("2/20", text(root, R.id.registeredPlayer));
    }

    @Test
    public void noonStartIsPm() {
        // The item is filled by hand and bound directly, so no server or list layout is involved.
        TournamentsItem noon = new TournamentsItem();
        noon.startTime = "12:30:00";
        noon.startDate = "2030-01-05";
        noon.noOfPlayer = "10";
        noon.playerCount = "1";
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TournamentAdapter adapter = new TournamentAdapter(host, Collections.singletonList(noon), null);
        // createViewHolder and bindViewHolder are the public RecyclerView calls that run the
        // adapter's own create and bind, here for view type 0.
        RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(host), 0);
        adapter.bindViewHolder(row, 0);
        // 12:30 on a 24-hour clock is printed as 12:30 PM, and 2030-01-05 as 05 January.
        assertEquals("12:30 PM, 05 January", text(row.itemView, R.id.txtTournamentStartDateTime));
    }
}
