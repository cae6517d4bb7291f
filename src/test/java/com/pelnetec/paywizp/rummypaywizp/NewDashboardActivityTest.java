/*
 * Builds NewDashboardActivity for a signed-in user before each test and checks it against
 * StandInServer. It covers the name, chip balances and unread badges against the server's own
 * answers, that each drawer entry opens its fragment or activity, the exit confirmation on back,
 * logout, and the topic subscription after a registration broadcast. assertOpened checks one
 * drawer target and is called right after each click.
 */
package com.pelnetec.paywizp.rummypaywizp;

import static com.pelnetec.paywizp.rummypaywizp.AccountTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessaging;

import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.Fragments.*;
import com.pelnetec.paywizp.rummypaywizp.TermsAndCondition.Terms_Condition;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class NewDashboardActivityTest {

    NewDashboardActivity activity;
    SharedPreferences prefs;

    @Before
    public void signInAndOpen() {
        StandInServer.ensureStarted();
        // The login values and the stored registration token are written before the activity is
        // built, so they are present during its creation.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("RummyStoreLogin", Context.MODE_PRIVATE);
        prefs.edit().putBoolean("ISLOGIN", true).putString("USERNAME", "demo").putString("PASSWORD", "demo123")
                .putString("USERID", "1").putString("EMAILID", "demo@player.test").commit();
        RuntimeEnvironment.getApplication().getSharedPreferences("ah_firebase", 0).edit().putString("regId", "token-1").commit();
        activity = Robolectric.buildActivity(NewDashboardActivity.class).setup().get();
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The count a badge shows, "0" while it is hidden. */
    String badge(int badge, int count) {
        return activity.findViewById(badge).getVisibility() == View.VISIBLE ? text(count) : "0";
    }

    @Test
    public void showsTheNameChipsAndUnreadCountsFromTheStandIn() throws Exception {
        // The expected texts come from the same server data the dashboard shows, formatted with
        // two decimals, so 1500 is expected as "1500.00".
        JSONObject account = new JSONObject(get("user_details.php?username=demo&password=demo123")).getJSONObject("accounts_details");
        JSONObject unread = new JSONObject(get("get_unread_message_count.php?userId=1"));
        assertEquals("demo", text(R.id.txtUsername));
        assertTrue(text(R.id.txtOnlinePlayer).startsWith("Online Player "));
        waitFor(() -> text(R.id.real_cash_text).equals(String.format("%.2f", account.optDouble("real_chips"))));
        assertEquals(String.format("%.2f", account.optDouble("play_chips")), text(R.id.practice_pts));
        // A hidden badge reads as "0", so a zero count from the server matches a badge the
        // dashboard hides.
        waitFor(() -> badge(R.id.messageCountLinear, R.id.txtMessageCount).equals(unread.optString("total_unread_message"))
                && badge(R.id.notificationCountLinear, R.id.txtNotificationCount).equals(unread.optString("total_unread_notification")));
        // The online player count is kept in preferences as a string and must parse to more than
        // zero.
        waitFor(() -> Integer.parseInt(prefs.getString("OnlinePlayer", "0")) > 0);
        assertEquals("", dialogText(R.id.simple_dialog_text)); // no call of the dashboard failed
    }

    @Test
    public void eachDrawerEntryOpensItsScreen() {
        // The children of group 0, in drawer order; each one is either a fragment shown in the
        // content frame or an activity started from the dashboard.
        Class<?>[] myAccount = {MyAccountFragment.class, MyProfileFragment.class, ChangePasswordFragment.class,
                UpdateKycActivity.class, GameTransactionActivity.class, MyWithdrawalsFragment.class, BankDetailFragment.class,
                CashTransactionActivity.class, LoginHistoryActivity.class};
        // Indexed by group number. Entry 0 is null because group 0 is the account group expanded
        // above, which is checked through its children instead.
        Class<?>[] groups = {null, LobbyFragment.class, TournamentFragment.class, TournamentTransactionFragment.class,
                BonusSummaryActivity.class, AddCashFragment.class, ReferFriendFragment.class, MyReferralActivity.class,
                CouponCodesFragment.class, PromotionsFragment.class, HelpFragment.class, Terms_Condition.class,
                PrivacyPolicyActivity.class, HowToPlayActivity.class};
        ExpandableListView drawer = activity.findViewById(R.id.left_drawer);
        activity.findViewById(R.id.menuLinear).performClick();
        // Clicking group 0's row expands it, which gives its children flat positions;
        // getFlatListPosition turns a packed group or child position into the row index that
        // performItemClick needs.
        drawer.performItemClick(null, drawer.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(0)), 0);
        for (int c = 0; c < myAccount.length; c++) {
            drawer.performItemClick(null, drawer.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, c)), c);
            assertOpened(myAccount[c]);
        }
        // Each flat position is worked out afresh, because group 0 stays expanded and pushes every
        // later group further down.
        for (int g = 1; g < groups.length; g++) {
            drawer.performItemClick(null, drawer.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(g)), g);
            assertOpened(groups[g]);
        }
    }

    @SuppressWarnings("unchecked")
    void assertOpened(Class<?> screen) {
        // Idling first lets the fragment transaction or activity start that the click posted
        // finish.
        shadowOf(Looper.getMainLooper()).idle();
        // Classes that are not activities are taken as fragments, and the exact class must be the
        // one now in the content frame.
        if (!Activity.class.isAssignableFrom(screen)) {
            assertEquals(screen, activity.getSupportFragmentManager().findFragmentById(R.id.content_frame).getClass());
            return;
        }
        // getNextStartedActivity consumes the intent it returns, so each entry is checked against
        // the start its own click caused.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // The target activity is built from the started intent, so it opens with the extras the
        // dashboard gave it.
        Activity opened = Robolectric.buildActivity((Class<Activity>) screen, started).setup().get();
        View content = ((ViewGroup) opened.findViewById(android.R.id.content)).getChildAt(0);
        // If the content is a WebView, it must have loaded a page under Constants.DOMAIN_URL whose
        // name is lowercase letters and hyphens ending in .html. If the content is a content
        // frame, it must hold a fragment with a view. Any other layout only has to start.
        if (content instanceof WebView) {
            assertTrue(shadowOf((WebView) content).getLastLoadedUrl().matches(Constants.DOMAIN_URL + "[a-z-]+\\.html"));
        } else if (content.getId() == R.id.content_frame) {
            assertNotNull(((AppCompatActivity) opened).getSupportFragmentManager().findFragmentById(R.id.content_frame).getView());
        }
    }

    @Test
    public void backAsksBeforeClosing() {
        // The first back press asks for confirmation and No keeps the dashboard open; the second
        // back press followed by Yes finishes it.
        activity.onBackPressed();
        assertEquals("Are you sure you want to exit?", dialogText(R.id.txtDialogMessage));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogNo).performClick();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogYes).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logoutSignsOutAndReturnsToSignIn() throws Exception {
        ExpandableListView drawer = activity.findViewById(R.id.left_drawer);
        // Group 14 comes after the last index of the groups array and is the entry that logs out;
        // it is clicked without opening the menu first.
        drawer.performItemClick(null, drawer.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(14)), 14);
        // Logout waits on the server, so finishing is polled, and the stored login flag must be
        // false afterwards.
        waitFor(activity::isFinishing);
        assertEquals(LoginScreenActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(prefs.getBoolean("ISLOGIN", false));
    }

    @Test
    public void firebaseRegistrationSubscribesToTheGlobalTopic() throws Exception {
        // Sending registrationComplete through the local broadcast manager and idling the looper
        // must leave "global" among the topics FirebaseMessaging records.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("registrationComplete"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(FirebaseMessaging.getInstance().topics.contains("global"));
    }
}
