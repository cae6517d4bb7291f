package com.pelnetec.paywizp.rummypaywizp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HelpSupportDetailsActivityTest {

    static File picture;

    /** The device's media store, holding the one picture the user picks. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{"document_id", "_data"});
            c.addRow(new Object[]{"image:7", picture.getPath()});
            return c;
        }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void replyWithTextAndImage() throws Exception {
        HelpTestSupport.signIn();
        picture = File.createTempFile("receipt", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri uri = Uri.parse("content://media/external/images/media/7");
        Robolectric.buildContentProvider(MediaStoreProvider.class).create("media");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new FileInputStream(picture));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Intent open = new Intent().putExtra("id", "1").putExtra("status", "Open").putExtra("message", "My deposit is not shown.")
                .putExtra("createDate", "2026-12-11 10:00:00");
        HelpSupportDetailsActivity activity = Robolectric.buildActivity(HelpSupportDetailsActivity.class, open).setup().get();
        final RecyclerView thread = activity.findViewById(R.id.helpSupportDetailsRecyclerView);
        HelpTestSupport.waitFor(() -> thread.getAdapter() != null && thread.getAdapter().getItemCount() == 4);

        ((EditText) activity.findViewById(R.id.edtMessage)).setText("Thanks");
        activity.findViewById(R.id.imgSendMessage).performClick();
        HelpTestSupport.waitFor(() -> thread.getAdapter().getItemCount() == 5);

        activity.findViewById(R.id.imgAttachment).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(uri));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtReplyMessage)).setText("the receipt");
        dialog.findViewById(R.id.btnSendImage).performClick();
        HelpTestSupport.waitFor(() -> thread.getAdapter().getItemCount() == 6);
        thread.scrollToPosition(5);
        HelpTestSupport.waitFor(() -> thread.findViewHolderForAdapterPosition(5) != null);
        View imageRow = thread.findViewHolderForAdapterPosition(5).itemView;
        assertEquals(View.VISIBLE, imageRow.findViewById(R.id.replyImage).getVisibility());
        imageRow.findViewById(R.id.replyImage).performClick();
        Intent show = shadowOf(activity).getNextStartedActivity();
        assertTrue(show.getStringExtra("imagePath").contains("uploads/support/1_"));
        final ImageView shown = Robolectric.buildActivity(ShowImageActivity.class, show).setup().get().findViewById(R.id.imgReply);
        HelpTestSupport.waitFor(() -> shown.getDrawable() != null);
        // viewing the ticket marked the support's replies read
        assertTrue(HelpTestSupport.get("get_unread_message_count.php?user_id=1").contains("\"total_unread_message\":\"0\""));
    }
}
