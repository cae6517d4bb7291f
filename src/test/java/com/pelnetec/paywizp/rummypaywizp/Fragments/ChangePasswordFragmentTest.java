/*
 * Drives the change password form for alice through the local checks (confirmation mismatch, new
 * same as old), the server's rejection of a wrong current password, and a successful change. A
 * success must finish the dashboard, start the login screen and drop the stored USERNAME. The test
 * then logs in with the new password and resets it, so later tests see the seeded one.
 */
package com.pelnetec.paywizp.rummypaywizp.Fragments;

import static com.pelnetec.paywizp.rummypaywizp.AccountTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.pelnetec.paywizp.rummypaywizp.LoginScreenActivity;
import com.pelnetec.paywizp.rummypaywizp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordFragmentTest {

    @Test
    public void changesThePasswordOnceTheEntriesAgree() throws Exception {
        signIn("2", "alice");
        AppCompatActivity dashboard = fromDrawer(0, 2);
        View view = shown(dashboard).getView();
        EditText current = view.findViewById(R.id.etxt_password), fresh = view.findViewById(R.id.etxt_new_password),
                confirm = view.findViewById(R.id.etxt_confirm_password);
        View submit = view.findViewById(R.id.btn_submit);

        current.setText("alice123");
        fresh.setText("alice456");
        confirm.setText("alice465");
        submit.performClick();
        assertEquals("Password Mismatch", confirm.getError().toString());
        fresh.setText("alice123");
        submit.performClick();
        assertEquals("New password same as old. Please enter new password", fresh.getError().toString());

        // the server checks the current password
        current.setText("alice000");
        // Both new entries now agree and differ from the old one, so only the server can refuse
        // the change.
        fresh.setText("alice456");
        confirm.setText("alice456");
        submit.performClick();
        waitFor(() -> "Old password is incorrect.".equals(ShadowToast.getTextOfLatestToast()));

        current.setText("alice123");
        submit.performClick();
        waitFor(() -> "Password updated successfully".equals(ShadowToast.getTextOfLatestToast()));
        // A successful change ends the session: the dashboard finishes and the login screen is the
        // next activity started.
        assertTrue(dashboard.isFinishing());
        assertEquals(LoginScreenActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("RummyStoreLogin", 0).contains("USERNAME"));
        // This login succeeding shows that the server stored alice456.
        logIn("alice", "alice456");
        get("change_password.php?username=alice&old_pwd=alice456&new_pwd=alice123"); // as seeded again, for later tests
    }
}
