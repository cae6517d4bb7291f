/*
 * Signs in as user 3 and opens the bank detail form from the drawer. A submit with the account
 * number empty must only flag that field. A full submit must lock the form and store the details
 * on the server.
 */
package com.pelnetec.paywizp.rummypaywizp.Fragments;

import static com.pelnetec.paywizp.rummypaywizp.AccountTestSupport.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.EditText;

import com.pelnetec.paywizp.rummypaywizp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BankDetailFragmentTest {

    @Test
    public void submitsBankDetailsOnceAllAreFilled() throws Exception {
        signIn("3", "bob");
        View view = shown(fromDrawer(0, 6)).getView();
        EditText bank = view.findViewById(R.id.etxt_bank_name), account = view.findViewById(R.id.etxt_ac_num),
                ifsc = view.findViewById(R.id.etxt_ifsc_code);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(bank.isEnabled());

        bank.setText("Union Bank");
        ifsc.setText("UBIN0531234");
        view.findViewById(R.id.btn_submit_bank_detail).performClick();
        // Bank and IFSC are filled, so the error must land on the account field alone.
        assertEquals("Please fill account number", account.getError().toString());

        account.setText("556677889900");
        view.findViewById(R.id.btn_submit_bank_detail).performClick();
        // Disabled fields are the sign that the submit finished. The typed number must stay in
        // place, and the server's copy is then read back directly.
        waitFor(() -> !bank.isEnabled());
        assertEquals("556677889900", account.getText().toString());
        assertFalse(ifsc.isEnabled());
        assertTrue(get("get_bank_details.php?user_id=3").contains("\"bank_name\":\"Union Bank\""));
    }
}
