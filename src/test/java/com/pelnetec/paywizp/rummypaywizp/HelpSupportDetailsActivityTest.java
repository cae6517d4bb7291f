/*
 * Opens a support ticket's detail screen for a signed-in user and waits for the message thread to
 * load from the server. It then sends a text reply and an image reply with a caption, and each
 * must add one row to the thread. Tapping the image row starts ShowImageActivity, whose image view
 * must receive a drawable, and the server's unread count must be zero afterwards.
 */
package com.pelnetec.paywizp.rummypaywizp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HelpSupportDetailsActivityTest {

    @Test
    public void replyWithTextAndImage() throws Exception {
        AccountTestSupport.signIn("1", "demo");
        // Storage permission is granted up front so that picking the attachment is not held up by
        // a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent open = new Intent().putExtra("id", "1").putExtra("status", "Open").putExtra("message", "My deposit is not shown.")
                .putExtra("createDate", "2026-12-11 10:00:00");
        HelpSupportDetailsActivity activity = Robolectric.buildActivity(HelpSupportDetailsActivity.class, open).setup().get();
        final RecyclerView thread = activity.findViewById(R.id.helpSupportDetailsRecyclerView);
        // The thread loads with four rows; each reply below adds one, bringing it to five and then
        // six.
        AccountTestSupport.waitFor(() -> thread.getAdapter() != null && thread.getAdapter().getItemCount() == 4);

        ((EditText) activity.findViewById(R.id.edtMessage)).setText("Thanks");
        activity.findViewById(R.id.imgSendMessage).performClick();
        AccountTestSupport.waitFor(() -> thread.getAdapter().getItemCount() == 5);

        activity.findViewById(R.id.imgAttachment).performClick();
        AccountTestSupport.pickImage(activity);
        // After the image is picked, the latest dialog holds the caption field and the send
        // button.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtReplyMessage)).setText("the receipt");
        dialog.findViewById(R.id.btnSendImage).performClick();
        AccountTestSupport.waitFor(() -> thread.getAdapter().getItemCount() == 6);
        // Scrolling makes row 5, the image reply, get laid out; findViewHolderForAdapterPosition
        // gives null for a row that is not bound, hence the wait.
        thread.scrollToPosition(5);
        AccountTestSupport.waitFor(() -> thread.findViewHolderForAdapterPosition(5) != null);
        View imageRow = thread.findViewHolderForAdapterPosition(5).itemView;
        assertEquals(View.VISIBLE, imageRow.findViewById(R.id.replyImage).getVisibility());
        imageRow.findViewById(R.id.replyImage).performClick();
        Intent show = shadowOf(activity).getNextStartedActivity();
        // The path must contain the support uploads folder and a file name starting with 1_.
        assertTrue(show.getStringExtra("imagePath").contains("uploads/support/1_"));
        // The started intent is used to build a real ShowImageActivity, and its image view is
        // awaited until the image has loaded into a drawable.
        final ImageView shown = Robolectric.buildActivity(ShowImageActivity.class, show).setup().get().findViewById(R.id.imgReply);
        AccountTestSupport.waitFor(() -> shown.getDrawable() != null);
        // viewing the ticket marked the support's replies read
        assertTrue(AccountTestSupport.get("get_unread_message_count.php?user_id=1").contains("\"total_unread_message\":\"0\""));
    }
}
