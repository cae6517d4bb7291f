/*
 * Walks demo's notification flow end to end. The dashboard's bell badge shows one unread
 * notification, and the list shows two rows with the unread one tinted. Opening that row's details
 * marks it read on the server, and after a pause and resume both the badge and the row's colour
 * show it as read. Robolectric only records which activity was started, so each next screen is
 * built by hand from the intent the previous one started. AccountTestSupport.waitFor polls until
 * the asynchronous loads land.
 */
package com.pelnetec.paywizp.rummypaywizp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    /**
     * Reads a row's background colour. The cast to ColorDrawable only holds while rows are painted
     * with plain colours, and a row with no bound view holder gives null here and a
     * NullPointerException, so callers wait for the row first.
     */
    private static int background(RecyclerView list, int row) {
        return ((ColorDrawable) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.notificationLinear)
                .getBackground()).getColor();
    }

    @Test
    public void openingANotificationMarksItRead() throws Exception {
        AccountTestSupport.signIn("1", "demo");
        ActivityController<NewDashboardActivity> dashboard = Robolectric.buildActivity(NewDashboardActivity.class).setup();
        final TextView count = dashboard.get().findViewById(R.id.txtNotificationCount);
        final View badge = dashboard.get().findViewById(R.id.notificationCountLinear);
        AccountTestSupport.waitFor(() -> badge.getVisibility() == View.VISIBLE && count.getText().toString().equals("1"));
        dashboard.get().findViewById(R.id.notificationLinear).performClick();
        Intent bell = shadowOf(dashboard.get()).getNextStartedActivity();
        ActivityController<NotificationActivity> controller = Robolectric.buildActivity(NotificationActivity.class, bell).setup();
        final RecyclerView list = controller.get().findViewById(R.id.notificationRecyclerView);
        AccountTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // newest first: the unread "Weekend Free Roll" stands out
        TextView title = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtNotificationTitle);
        assertEquals("Weekend Free Roll", title.getText().toString());
        // Opaque 0xFFEF9A9A is the colour an unread row is expected to have; the same row must
        // turn opaque white once read.
        assertEquals(0xFFEF9A9A, background(list, 0));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtReadMore).performClick();
        Intent details = shadowOf(controller.get()).getNextStartedActivity();
        NotificationDetailsActivity detailsActivity = Robolectric.buildActivity(NotificationDetailsActivity.class, details).setup().get();
        assertEquals("Registration is open.", ((TextView) detailsActivity.findViewById(R.id.textNotificationDes)).getText().toString());
        // once the stand-in has it read, the dashboard's count follows
        AccountTestSupport.waitFor(() -> {
            try {
                // The server's unread count is polled directly so the badge check below only runs
                // once the read has been recorded; a failing request counts as not yet.
                return AccountTestSupport.get("get_unread_message_count.php?user_id=1").contains("notification\":\"0");
            } catch (Exception e) {
                return false;
            }
        });
        // Pause then resume drives the dashboard through its resume path, after which the badge is
        // expected to become INVISIBLE rather than GONE.
        dashboard.pause().resume();
        AccountTestSupport.waitFor(() -> badge.getVisibility() == View.INVISIBLE);

        // back on the list, the row shows as read
        controller.pause().resume();
        // The wait needs row 0 bound again, since background would otherwise dereference a null
        // view holder.
        AccountTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(0xFFFFFFFF, background(list, 0));
    }
}
