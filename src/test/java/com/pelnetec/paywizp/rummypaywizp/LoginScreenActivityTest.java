/*
 * Drives the sign-in screen against StandInServer. An empty field or a wrong password shows a
 * dialog message and keeps the user on the screen. The right password finishes the screen, opens
 * NewDashboardActivity and stores the account in RummyStoreLogin. A stored login flag on its own
 * skips the form.
 */
package com.pelnetec.paywizp.rummypaywizp;

import static com.pelnetec.paywizp.rummypaywizp.AccountTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LoginScreenActivityTest {

    @BeforeClass
    public static void startStandIn() {
        // The server is started once before any test, so the first test's login requests have a
        // server to reach.
        StandInServer.ensureStarted();
    }

    @Test
    public void refusesEmptyFieldsAndWrongPasswordThenSignsInAndOpensTheDashboard() throws Exception {
        LoginScreenActivity activity = Robolectric.buildActivity(LoginScreenActivity.class).setup().get();
        EditText username = activity.findViewById(R.id.edtUsername), password = activity.findViewById(R.id.edtPassword);
        activity.findViewById(R.id.btnLogin).performClick();
        // The empty-field checks show their dialog on the click itself, so no wait is needed; the
        // wrong password needs the server's reply and is polled.
        assertEquals("Please enter username", dialogText(R.id.simple_dialog_text));
        username.setText("demo");
        activity.findViewById(R.id.btnLogin).performClick();
        assertEquals("Please enter password", dialogText(R.id.simple_dialog_text));

        password.setText("wrong");
        activity.findViewById(R.id.btnLogin).performClick();
        waitFor(() -> dialogText(R.id.simple_dialog_text).equals("Invalid username or password"));
        // A failed login starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        password.setText("demo123");
        activity.findViewById(R.id.btnLogin).performClick();
        // Finishing shows that the server accepted the login, and the stored values are read only
        // after that.
        waitFor(activity::isFinishing);
        assertEquals(NewDashboardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        SharedPreferences prefs = activity.getSharedPreferences("RummyStoreLogin", Context.MODE_PRIVATE);
        assertTrue(prefs.getBoolean("ISLOGIN", false));
        assertEquals("1", prefs.getString("USERID", ""));
        assertEquals("demo@player.test", prefs.getString("EMAILID", ""));
        assertEquals("demo123", prefs.getString("PASSWORD", ""));
        // REAL_CHIPS is compared with the server's own string for the account rather than a fixed
        // number, so the test holds whatever earlier tests did to the balance.
        assertEquals(new JSONObject(get("user_details.php?username=demo&password=demo123")).getJSONObject("accounts_details")
                .getString("real_chips"), prefs.getString("REAL_CHIPS", ""));
    }

    @Test
    public void aSignedInUserGoesStraightToTheDashboard() {
        // Only ISLOGIN is set, and the activity has already finished and started the dashboard by
        // the end of setup, without any server call being awaited.
        RuntimeEnvironment.getApplication().getSharedPreferences("RummyStoreLogin", Context.MODE_PRIVATE).edit()
                .putBoolean("ISLOGIN", true).commit();
        LoginScreenActivity activity = Robolectric.buildActivity(LoginScreenActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(NewDashboardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
