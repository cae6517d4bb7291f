/*
 * Redeems alice's reward points into chips on the redeem screen reached from the dashboard. The
 * screen's message gives 240.0 as the redeemable amount. 50 is refused as under the 100 minimum
 * and 300 as over the balance. A confirmed 100 leaves 140.0, after which the server's chip record
 * is checked.
 */
package com.pelnetec.paywizp.rummypaywizp.Fragments;

import static com.pelnetec.paywizp.rummypaywizp.AccountTestSupport.*;
import static org.junit.Assert.*;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.pelnetec.paywizp.rummypaywizp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RedeemChipsFragmentTest {

    @Test
    public void redeemsRewardPointsIntoChips() throws Exception {
        signIn("2", "alice");
        AppCompatActivity dashboard = fromDrawer(1, 0);
        dashboard.findViewById(R.id.redeemPointsLinear).performClick();
        // The fragment swap after the click is asynchronous, so the test waits until
        // RedeemChipsFragment is the one shown.
        waitFor(() -> shown(dashboard) instanceof RedeemChipsFragment);
        View view = shown(dashboard).getView();
        EditText amount = view.findViewById(R.id.edit_enteramt);
        waitFor(() -> text(view, R.id.rs_text).equals("You Can Redeem chips Upto Rs.240.0 From Your Account"));

        amount.setText("50");
        view.findViewById(R.id.submit).performClick();
        assertEquals("Amount should be take 100 & available redeem chips", ShadowToast.getTextOfLatestToast());
        amount.setText("300");
        view.findViewById(R.id.submit).performClick();
        assertEquals("You don't have sufficient balance", ShadowToast.getTextOfLatestToast());

        amount.setText("100");
        view.findViewById(R.id.submit).performClick();
        // The redemption is sent only when the confirmation dialog is accepted.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // 240.0 minus the 100 redeemed gives the 140.0 now shown, and the success toast follows.
        waitFor(() -> text(view, R.id.rs_text).equals("You Can Redeem chips Upto Rs.140.0 From Your Account"));
        assertEquals("Chips redeem successfully.", ShadowToast.getTextOfLatestToast());
        assertTrue(get("get_user_real_chips.php?user_id=2").contains("\"points\":\"400"));
    }
}
