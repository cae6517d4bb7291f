/*
 * Opens the referral screens from the dashboard's drawer. One test checks that the referral code
 * is the username, that user 1 sees two referred players in order, and that user 3 gets the empty
 * state and a toast. The second test recreates the screen before its first reply is handled and
 * checks that it still reaches the empty state.
 */
package com.pelnetec.paywizp.rummypaywizp.Fragments;

import static com.pelnetec.paywizp.rummypaywizp.AccountTestSupport.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnetec.paywizp.rummypaywizp.MyReferralActivity;
import com.pelnetec.paywizp.rummypaywizp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyReferralFragmentTest {

    @Test
    public void showsTheReferralCodeAndListsTheReferredPlayers() throws Exception {
        signIn("1", "demo");
        // Group 6 is not My Account, so the child index is ignored and the group's own screen
        // opens.
        ReferFriendFragment refer = shown(fromDrawer(6, 0));
        assertEquals("demo", text(refer.getView(), R.id.txtReferralCode));

        RecyclerView list = shown(fromDrawer(7, 0)).getView().findViewById(R.id.myReferralRecyclerView);
        // Rows appear only after the referral reply is handled on the main looper.
        waitFor(() -> list.getChildCount() == 2);
        // The newest referral is listed first: bob, then alice.
        assertEquals(asList("bob", "alice"), asList(column(list, R.id.txtUsername).get(0), column(list, R.id.txtUsername).get(1)));
        assertEquals(asList("Alice", "demo", "Demo Player", "50"), asList(column(list, R.id.txtUserFullName).get(1),
                column(list, R.id.txtRefUsername).get(1), column(list, R.id.txtRefName).get(1), column(list, R.id.txtBonus).get(1)));

        signIn("3", "bob");
        // User 3 has referred nobody, so the screen falls back to its no-records view.
        View empty = shown(fromDrawer(7, 0)).getView();
        waitFor(() -> empty.findViewById(R.id.txtNoRecordFound).getVisibility() == View.VISIBLE);
        assertEquals("No records found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReplyReachingTheScreenLeftByTurningIsDropped() throws Exception {
        signIn("3", "bob");
        // Shown but the main looper not yet run, so the first screen's reply is still to come when the device turns.
        ActivityController<MyReferralActivity> screen = Robolectric.buildActivity(MyReferralActivity.class).create().start().postCreate(null).resume();
        // The main looper has not run yet, so the first activity's reply arrives after this
        // recreation. The assertions below check that the recreated screen still ends in the empty
        // state.
        screen.recreate();
        View empty = shown(screen.get()).getView();
        waitFor(() -> empty.findViewById(R.id.txtNoRecordFound).getVisibility() == View.VISIBLE);
        assertEquals("No records found", ShadowToast.getTextOfLatestToast());
    }
}
