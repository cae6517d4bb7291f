package com.pelnetec.paywizp.rummypaywizp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    private static int background(RecyclerView list, int row) {
        return ((ColorDrawable) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.notificationLinear)
                .getBackground()).getColor();
    }

    @Test
    public void openingANotificationMarksItRead() throws Exception {
        HelpTestSupport.signIn();
        ActivityController<NotificationActivity> controller = Robolectric.buildActivity(NotificationActivity.class).setup();
        final RecyclerView list = controller.get().findViewById(R.id.notificationRecyclerView);
        HelpTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // newest first: the unread "Weekend Free Roll" stands out
        TextView title = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtNotificationTitle);
        assertEquals("Weekend Free Roll", title.getText().toString());
        assertEquals(0xFFEF9A9A, background(list, 0));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtReadMore).performClick();
        Intent details = shadowOf(controller.get()).getNextStartedActivity();
        NotificationDetailsActivity detailsActivity = Robolectric.buildActivity(NotificationDetailsActivity.class, details).setup().get();
        assertEquals("Registration is open.", ((TextView) detailsActivity.findViewById(R.id.textNotificationDes)).getText().toString());
        HelpTestSupport.waitFor(() -> {
            try {
                return HelpTestSupport.get("get_unread_message_count.php?user_id=1").contains("\"total_unread_notification\":\"0\"");
            } catch (Exception e) {
                return false;
            }
        });

        // back on the list, the row shows as read
        controller.pause().resume();
        HelpTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(0xFFFFFFFF, background(list, 0));
    }
}
