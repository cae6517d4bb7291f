package com.pelnetec.paywizp.rummypaywizp.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnetec.paywizp.rummypaywizp.HelpAndSupportActivity;
import com.pelnetec.paywizp.rummypaywizp.AccountTestSupport;
import com.pelnetec.paywizp.rummypaywizp.NewDashboardActivity;
import com.pelnetec.paywizp.rummypaywizp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HelpFragmentTest {

    private static String dialogText() {
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.simple_dialog_text);
        return text == null ? "" : text.getText().toString();
    }

    @Test
    public void newTicketIsListedAndOpens() throws Exception {
        AccountTestSupport.signIn("1", "demo");
        NewDashboardActivity dashboard = Robolectric.buildActivity(NewDashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.newMessageLinear).performClick();
        Intent help = shadowOf(dashboard).getNextStartedActivity();
        HelpAndSupportActivity activity = Robolectric.buildActivity(HelpAndSupportActivity.class, help).setup().get();
        Spinner subject = activity.findViewById(R.id.spinner_subject);
        EditText message = activity.findViewById(R.id.etxt_help_support_msg);
        activity.findViewById(R.id.btn_send_help_support).performClick();
        assertEquals("Please select Subject", dialogText());
        subject.setSelection(2);
        activity.findViewById(R.id.btn_send_help_support).performClick();
        assertEquals("Please fill the Message", dialogText());

        message.setText("My withdrawal is pending.");
        activity.findViewById(R.id.btn_send_help_support).performClick();
        AccountTestSupport.waitFor(() -> dialogText().startsWith("Your Request has been submitted"));
        Dialog done = ShadowDialog.getLatestDialog();
        done.findViewById(R.id.simple_dialog_ok).performClick();
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        AccountTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("", message.getText().toString());
        // the new ticket is listed after the seed's one
        list.scrollToPosition(1);
        AccountTestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        TextView newSubject = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.subject);
        assertEquals("Withdrawal", newSubject.getText().toString());

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.viewMessage).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals("My withdrawal is pending.", open.getStringExtra("message"));
        assertEquals("Open", open.getStringExtra("status"));
        // the ticket's own id, which its thread is loaded by
        assertTrue(AccountTestSupport.get("get_help_support_reply_details.php?supportId=" + open.getStringExtra("id")).contains("success"));
    }
}
