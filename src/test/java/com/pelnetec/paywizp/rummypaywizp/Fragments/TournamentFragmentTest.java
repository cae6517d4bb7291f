package com.pelnetec.paywizp.rummypaywizp.Fragments;

import static com.pelnetec.paywizp.rummypaywizp.GameTables.text;
import static com.pelnetec.paywizp.rummypaywizp.GameTables.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnetec.paywizp.rummypaywizp.GameTables;
import com.pelnetec.paywizp.rummypaywizp.NewDashboardActivity;
import com.pelnetec.paywizp.rummypaywizp.R;
import com.pelnetec.paywizp.rummypaywizp.TournamentDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TournamentFragmentTest {

    static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogYes).performClick();
    }

    @Test
    public void joinsSeesPrizesWithdrawsAndJoinsAgain() throws Exception {
        GameTables.start();   // the stand-in as the game tables' tests start it, demo signed in
        new URL(StandInServer.ensureStarted() + "rummy_webservices/withdraw_tournament_table.php?user_id=1&tournamentId=1").openStream().close();  // as seeded
        NewDashboardActivity host = Robolectric.buildActivity(NewDashboardActivity.class).setup().get();
        ((ExpandableListView) host.findViewById(R.id.left_drawer)).expandGroup(2);   // the drawer's Tournament group
        waitFor(() -> host.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof TournamentFragment);
        RecyclerView list = host.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView().findViewById(R.id.tournamentRecyclerView);
        waitFor(() -> list.getChildCount() == 2);
        View free = list.getChildAt(0), ended = list.getChildAt(1);
        assertEquals("Weekend Free Roll", text(free, R.id.txtTournamentTitle));
        assertEquals("1/50", text(free, R.id.txtNoOfPlayerJoin));
        assertTrue(shown(ended, R.id.btnComplete));   // demo played the ended one

        free.findViewById(R.id.btnJoin).performClick();
        confirm();
        waitFor(() -> list.getChildCount() == 2 && shown(list.getChildAt(0), R.id.btnWithdraw));
        assertEquals("2/50", text(list.getChildAt(0), R.id.txtNoOfPlayerJoin));

        list.getChildAt(0).findViewById(R.id.tournamentDetailsLinear).performClick();
        Intent details = shadowOf(host).getNextStartedActivity();
        assertEquals(TournamentDetailsActivity.class.getName(), details.getComponent().getClassName());
        TournamentDetailsActivity screen = Robolectric.buildActivity(TournamentDetailsActivity.class, details).setup().get();
        View root = screen.getWindow().getDecorView();
        RecyclerView prizes = screen.findViewById(R.id.priceDistributionDetailsRecyclerView);
        waitFor(() -> shown(root, R.id.btnWithdraw) && prizes.getChildCount() == 3);
        assertEquals("Weekend Free Roll", text(root, R.id.txtTitle));
        assertEquals("₹ 1000", text(root, R.id.txtPrice));
        assertEquals("Free", text(root, R.id.txtEntryFees));
        assertEquals("3-5", text(prizes.getChildAt(2), R.id.txtPosition));
        assertEquals("66", text(prizes.getChildAt(2), R.id.txtPrice));
        assertEquals(View.GONE, root.findViewById(R.id.playerPositionCardView).getVisibility());  // no positions yet

        screen.findViewById(R.id.btnWithdraw).performClick();
        confirm();
        waitFor(() -> shown(root, R.id.btnJoin) && !shown(root, R.id.btnWithdraw));
        assertEquals("1/50", text(root, R.id.registeredPlayer));
        screen.findViewById(R.id.btnJoin).performClick();
        confirm();
        waitFor(() -> shown(root, R.id.btnWithdraw) && !shown(root, R.id.btnJoin));
        assertEquals("2/50", text(root, R.id.registeredPlayer));
    }
}
