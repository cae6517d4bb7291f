/*
 * Logs in as demo and checks that the account page shows the stored profile values behind a colon
 * prefix. Once loaded, the server's bonus figures must replace the bonus and the redeem balance.
 * The change password link must swap in ChangePasswordFragment.
 */
package com.pelnetec.paywizp.rummypaywizp.Fragments;

import static com.pelnetec.paywizp.rummypaywizp.AccountTestSupport.*;
import static org.junit.Assert.*;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.pelnetec.paywizp.rummypaywizp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class MyAccountFragmentTest {

    @Test
    public void showsTheStoredAccountAndTheServersBonuses() throws Exception {
        logIn("demo", "demo123");
        AppCompatActivity dashboard = fromDrawer(0, 0);
        View view = shown(dashboard).getView();
        assertEquals(": demo", text(view, R.id.txt_username));
        assertEquals(": 1500", text(view, R.id.txt_real_chips));
        assertEquals(": demo@player.test", text(view, R.id.txt_email_id));
        assertEquals(": Silver", text(view, R.id.txt_club_level));
        // The creation date is compared with today minus 400 days at a fixed time, so the check
        // holds on any run date.
        assertEquals(": " + LocalDate.now().minusDays(400) + " 11:15:00", text(view, R.id.txt_created_on));
        // get_bonus: the registration bonus replaces the stored bonus, the referral bonus the redeem balance
        waitFor(() -> text(view, R.id.txt_bonus).equals(": 25"));
        assertEquals(": 50", text(view, R.id.txt_redeem_bal));

        view.findViewById(R.id.change_password).performClick();
        waitFor(() -> shown(dashboard) instanceof ChangePasswordFragment);
    }
}
