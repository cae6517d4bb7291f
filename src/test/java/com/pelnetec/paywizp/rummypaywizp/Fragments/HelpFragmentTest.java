/*
 * Covers the help and support flow. The first test submits a request from the help form after its
 * subject and message checks, then follows it into the list and the detail screen. The second
 * opens the user's earlier requests from the dashboard's message entry, checks the highlighted
 * first row, then checks the empty list for a user with none. Dialog texts are read through
 * dialogText, and both tests wait on the list because it fills only after the clicks return.
 */
package com.pelnetec.paywizp.rummypaywizp.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnetec.paywizp.rummypaywizp.HelpAndSupportActivity;
import com.pelnetec.paywizp.rummypaywizp.HelpSupportDetailsActivity;
import com.pelnetec.paywizp.rummypaywizp.AccountTestSupport;
import com.pelnetec.paywizp.rummypaywizp.NewDashboardActivity;
import com.pelnetec.paywizp.rummypaywizp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HelpFragmentTest {

    /**
     * Reads the message of the most recent dialog. It returns an empty string when that dialog has
     * no simple_dialog_text view, so waits keep polling instead of failing on a null.
     */
    private static String dialogText() {
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.simple_dialog_text);
        return text == null ? "" : text.getText().toString();
    }

    @Test
    public void newTicketIsListedAndOpens() throws Exception {
        AccountTestSupport.signIn("1", "demo");
        AppCompatActivity activity = AccountTestSupport.fromDrawer(10, 0);
        View form = AccountTestSupport.<HelpFragment>shown(activity).getView();
        Spinner subject = form.findViewById(R.id.spinner_subject);
        EditText message = form.findViewById(R.id.etxt_help_support_msg);
        form.findViewById(R.id.btn_send_help_support).performClick();
        assertEquals("Please select Subject", dialogText());
        // With a subject now selected but no message typed, the message check must be the one
        // reported.
        subject.setSelection(2);
        form.findViewById(R.id.btn_send_help_support).performClick();
        assertEquals("Please fill the Message", dialogText());

        message.setText("My withdrawal is pending.");
        form.findViewById(R.id.btn_send_help_support).performClick();
        AccountTestSupport.waitFor(() -> dialogText().startsWith("Your Request has been submitted"));
        Dialog done = ShadowDialog.getLatestDialog();
        done.findViewById(R.id.simple_dialog_ok).performClick();
        final RecyclerView list = form.findViewById(R.id.recyclerView);
        // Two items means the seeded request plus the new one. The cleared message field is
        // checked only after this reload.
        AccountTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("", message.getText().toString());
        // the new ticket is listed after the seed's one
        list.scrollToPosition(1);
        // Scrolling only requests position 1; its holder exists once the main looper has run, so
        // it is polled before use.
        AccountTestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        TextView newSubject = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.subject);
        assertEquals("Withdrawal", newSubject.getText().toString());

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.viewMessage).performClick();
        // The row's view button starts the detail screen, carrying the message, status and id as
        // extras.
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals("My withdrawal is pending.", open.getStringExtra("message"));
        assertEquals("Open", open.getStringExtra("status"));
        // the ticket's own id, which its thread is loaded by
        assertTrue(AccountTestSupport.get("get_help_support_reply_details.php?supportId=" + open.getStringExtra("id")).contains("success"));
        // The show previous button must start HelpAndSupportActivity, the same screen the second
        // test reaches from the dashboard.
        form.findViewById(R.id.btn_show_prev_help).performClick();
        assertEquals(HelpAndSupportActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Builds a fresh dashboard, clicks its new message entry, and builds the next screen from the
     * intent that click started. The screen is therefore created with the intent the dashboard
     * itself built.
     */
    private static HelpAndSupportActivity fromMessages() {
        NewDashboardActivity dashboard = Robolectric.buildActivity(NewDashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.newMessageLinear).performClick();
        return Robolectric.buildActivity(HelpAndSupportActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
    }

    @Test
    public void messagesListsTheUsersRequests() throws Exception {
        AccountTestSupport.signIn("1", "demo");
        HelpAndSupportActivity activity = fromMessages();
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        AccountTestSupport.waitFor(() -> list.getChildCount() > 0);
        // On this screen the form's subject spinner is hidden, leaving only the list.
        assertFalse(activity.findViewById(R.id.spinner_subject).isShown());
        View row = list.getChildAt(0);
        assertEquals("Payment", AccountTestSupport.text(row, R.id.subject));
        // marked for its two unread replies
        assertEquals(Color.parseColor("#f69988"), ((ColorDrawable) row.getBackground()).getColor());
        row.findViewById(R.id.viewMessage).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(HelpSupportDetailsActivity.class.getName(), open.getComponent().getClassName());
        // The first row is expected to be request 1.
        assertEquals("1", open.getStringExtra("id"));

        AccountTestSupport.signIn("2", "alice");
        final RecyclerView none = fromMessages().findViewById(R.id.recyclerView);
        // For alice the list is empty. The wait is on the toast, and the adapter must still be
        // set, with zero items.
        AccountTestSupport.waitFor(() -> "No records found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, none.getAdapter().getItemCount());
    }
}
