/*
 * Opens GameSelectActivity as an already signed-in user and waits for the balances it fetches from
 * StandInServer. It then uses the drawer's expandable list to open Tournaments and My Profile in
 * the content frame, and finally to log out. The login values must be in the RummyStoreLogin
 * preferences before the activity is built, because setup runs its creation at once.
 */
package com.pelnetec.paywizp.rummypaywizp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.pelnetec.paywizp.rummypaywizp.Fragments.MyProfileFragment;
import com.pelnetec.paywizp.rummypaywizp.Fragments.TournamentFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

/** The older game-select screen: the user's balances from the stand-in and its drawer menu. */
@RunWith(RobolectricTestRunner.class)
public class GameSelectActivityTest {

    @Test
    public void showsTheUserAndOpensItsMenu() throws Exception {
        StandInServer.ensureStarted();
        Context app = RuntimeEnvironment.getApplication();
        // commit writes the preferences synchronously, so the activity built on the next line
        // already sees the signed-in user.
        app.getSharedPreferences("RummyStoreLogin", Context.MODE_PRIVATE).edit().putString("USERNAME", "demo")
                .putString("PASSWORD", "demo123").putString("USERID", "1").putBoolean("ISLOGIN", true).commit();
        GameSelectActivity activity = Robolectric.buildActivity(GameSelectActivity.class,
                new Intent(app, GameSelectActivity.class)).setup().get();
        // the timer signs in again with user_details.php and shows the seed user's balances
        TextView realCash = activity.findViewById(R.id.real_cash_text);
        // Polls up to 200 times at 25 ms, about five seconds, idling the main looper each time so
        // the reply's callbacks can fill the real-cash field; the assertion after the loop fails
        // if the field stays empty.
        for (int i = 0; i < 200 && realCash.getText().length() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("1500", realCash.getText().toString());
        assertEquals("10000", ((TextView) activity.findViewById(R.id.practice_pts)).getText().toString());
        assertEquals("600", ((TextView) activity.findViewById(R.id.reward_points_text)).getText().toString());

        activity.findViewById(R.id.menu_button).performClick();
        ExpandableListView menu = activity.findViewById(R.id.left_drawer);
        // Expanding this group is enough to switch screens: after one idle the content frame
        // already holds a TournamentFragment.
        menu.expandGroup(2); // Tournaments
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof TournamentFragment);
        menu.collapseGroup(2);
        menu.expandGroup(0); // My Account: its second row is My Profile
        // performItemClick takes a flat position. With group 0 expanded, flat position 0 is the
        // group row, 1 is its first child and 2 its second.
        menu.performItemClick(null, 2, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof MyProfileFragment);

        menu.collapseGroup(0);
        // Expanding the logout group starts LoginScreenActivity, finishes this activity and clears
        // the stored user name, and all three are asserted without idling the looper.
        menu.expandGroup(9); // Logout
        assertEquals(LoginScreenActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals("", app.getSharedPreferences("RummyStoreLogin", Context.MODE_PRIVATE).getString("USERNAME", ""));
    }
}
