package com.pelnetec.paywizp.rummypaywizp.Fragments;

import static com.pelnetec.paywizp.rummypaywizp.AccountTestSupport.*;
import static org.junit.Assert.*;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.pelnetec.paywizp.rummypaywizp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyAccountFragmentTest {

    @Test
    public void showsTheStoredAccountAndTheServersBonuses() throws Exception {
        signIn("1", "demo");
        // what the sign-in stored
        RuntimeEnvironment.getApplication().getSharedPreferences("RummyStoreLogin", 0).edit().putString("REAL_CHIPS", "1500")
                .putString("EMAILID", "demo@player.test").putString("BONUS", "0").putString("PLAYER_CLUB", "Silver").commit();
        AppCompatActivity dashboard = fromDrawer(0, 0);
        View view = shown(dashboard).getView();
        assertEquals(": demo", text(view, R.id.txt_username));
        assertEquals(": 1500", text(view, R.id.txt_real_chips));
        assertEquals(": demo@player.test", text(view, R.id.txt_email_id));
        assertEquals(": Silver", text(view, R.id.txt_club_level));
        // get_bonus: the registration bonus replaces the stored bonus, the referral bonus the redeem balance
        waitFor(() -> text(view, R.id.txt_bonus).equals(": 25"));
        assertEquals(": 50", text(view, R.id.txt_redeem_bal));

        view.findViewById(R.id.change_password).performClick();
        waitFor(() -> shown(dashboard) instanceof ChangePasswordFragment);
    }
}
