/*
 * Walks demo's withdrawal from request to flow back. The available amount is parsed from the
 * screen's message. A request below 100 and one above that amount are both refused. A 100 request
 * is confirmed, and the message must drop by exactly 100. The history screen is then started from
 * the captured intent and filtered to today, so only the new Pending request remains. After the
 * flow back, the server's withdrawal amount equals the amount first read.
 */
package com.pelnetec.paywizp.rummypaywizp.Fragments;

import static com.pelnetec.paywizp.rummypaywizp.AccountTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnetec.paywizp.rummypaywizp.R;
import com.pelnetec.paywizp.rummypaywizp.WithdrawalHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyWithdrawalsFragmentTest {

    /**
     * Opens the date picker behind a field and accepts the date it opens with. It then idles the
     * main looper so work posted by the date callback runs before the next click.
     */
    private static void pickToday(View field) {
        field.performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void requestsAWithdrawalThenFindsAndFlowsItBackInTheHistory() throws Exception {
        signIn("1", "demo");
        MyWithdrawalsFragment fragment = shown(fromDrawer(0, 5));
        View view = fragment.getView();
        EditText amount = view.findViewById(R.id.edit_enteramt);
        waitFor(() -> text(view, R.id.rs_text).startsWith("You Can Withdraw Upto Rs."));
        // The regex keeps only the number between Rs. and From; for example, 'You Can Withdraw
        // Upto Rs.240.0 From ...' gives 240.0.
        String available = text(view, R.id.rs_text).replaceAll(".*Rs\\.([0-9.]+) From.*", "$1");
        double before = Double.parseDouble(available);

        amount.setText("50");
        view.findViewById(R.id.submit).performClick();
        assertEquals("Amount should be take 100 & available balance", ShadowToast.getTextOfLatestToast());
        // Exceeds the balance by 100 (240.0 gives 340), so the sufficient-balance check refuses
        // it; the cast drops any fraction.
        amount.setText(String.valueOf((int) before + 100));
        view.findViewById(R.id.submit).performClick();
        assertEquals("You don't have sufficient balance", ShadowToast.getTextOfLatestToast());
        amount.setText("100");
        view.findViewById(R.id.submit).performClick();
        // Accepting the confirmation dialog is what sends the request.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The expected text is built from the double, so with 240.0 the wait is for 'Rs.140.0
        // From'.
        waitFor(() -> text(view, R.id.rs_text).contains("Rs." + (before - 100) + " From"));

        // the history: all requests, then today's only; dates are required
        view.findViewById(R.id.btn_show_prev_deal).performClick();
        Intent next = shadowOf(fragment.getActivity()).getNextStartedActivity();
        // Robolectric records the started intent without launching it, so the history activity is
        // built from that intent.
        WithdrawalHistoryActivity history = Robolectric.buildActivity(WithdrawalHistoryActivity.class, next).setup().get();
        RecyclerView list = history.findViewById(R.id.withdrawalDetailsRecyclerView);
        // At least three rows, one of them Approved, are present before any filter is applied.
        waitFor(() -> list.getChildCount() >= 3);
        assertTrue(column(list, R.id.txtStatus).contains("Approved"));
        history.findViewById(R.id.btnShow).performClick();
        assertEquals("Please enter both the dates", ShadowToast.getTextOfLatestToast());
        // Both dates must be picked before Show is accepted; each pick takes the picker's opening
        // date.
        pickToday(history.findViewById(R.id.edtFromDate));
        pickToday(history.findViewById(R.id.edtToDate));
        history.findViewById(R.id.btnShow).performClick();
        // Filtering to today's date leaves just the request made above: 100, still Pending.
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("100", column(list, R.id.txtAmount).get(0));
        assertEquals("Pending", column(list, R.id.txtStatus).get(0));

        // flow it back: the amount returns to the balance
        list.getChildAt(0).findViewById(R.id.btnFollowback).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the flow back reloads the full list, which must now hold a Flow Back entry.
        waitFor(() -> list.getChildCount() >= 3 && column(list, R.id.txtStatus).contains("Flow Back"));
        // Flowing back restores the amount read at the start. A trailing .0 is stripped to match
        // the server's text, so 240.0 becomes 240.
        assertTrue(get("get_withdrawal_amount.php?userId=1").contains("\"withdrawal_amount\":\"" + available.replaceAll("\\.0$", "")));
    }
}
