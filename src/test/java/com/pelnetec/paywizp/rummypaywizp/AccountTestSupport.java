package com.pelnetec.paywizp.rummypaywizp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import standin.server.StandInServer;
import standin.server.WebServices;

/** Shared steps of the screens' tests: the stand-in, a signed-in user, waiting, reading lists. */
public class AccountTestSupport {

    /** Starts the stand-in and stores the user as the sign-in would (RummyStoreLogin). */
    public static void signIn(String userId, String username) {
        StandInServer.ensureStarted();
        RuntimeEnvironment.getApplication().getSharedPreferences("RummyStoreLogin", Context.MODE_PRIVATE).edit()
                .putString("USERID", userId).putString("USERNAME", username).commit();
    }

    /** Signs in on the sign-in screen as a user would; waits until it starts the dashboard. */
    public static void logIn(String username, String password) throws InterruptedException {
        StandInServer.ensureStarted();
        LoginScreenActivity screen = Robolectric.buildActivity(LoginScreenActivity.class).setup().get();
        ((TextView) screen.findViewById(R.id.edtUsername)).setText(username);
        ((TextView) screen.findViewById(R.id.edtPassword)).setText(password);
        screen.findViewById(R.id.btnLogin).performClick();
        waitFor(screen::isFinishing);
        shadowOf(screen).getNextStartedActivity(); // the dashboard, taken off the started list
    }

    /** Runs the main looper until the condition holds (HTTP replies arrive on it), at most 10 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
        }
        throw new AssertionError("timed out");
    }

    /** Opens the dashboard and picks a drawer entry (group; child of My Account when group is 0); returns the screen's activity. */
    public static AppCompatActivity fromDrawer(int group, int child) throws Exception {
        AppCompatActivity dashboard = Robolectric.buildActivity(NewDashboardActivity.class).setup().get();
        ExpandableListView drawer = dashboard.findViewById(R.id.left_drawer);
        drawer.performItemClick(null, drawer.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)), group);
        if (group == 0) drawer.performItemClick(null, drawer.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, child)), child);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started;
        do started = shadowOf(dashboard).getNextStartedActivity(); while (started != null && started.getComponent() == null);
        if (started == null) return dashboard;
        Class<? extends Activity> screen = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
        return (AppCompatActivity) Robolectric.buildActivity(screen, started).setup().get();
    }

    /** The screen an activity shows in its content frame. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T shown(AppCompatActivity activity) {
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** The text of one view in every row of a list. */
    public static List<String> column(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        return texts;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of a view of the latest dialog, "" if it has no such view. */
    public static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView view = dialog == null ? null : (TextView) dialog.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /** What a web service of the stand-in answers now, e.g. get("get_user.php?user_id=1"). */
    public static String get(String service) throws Exception {
        try (InputStream in = new URL(StandInServer.ensureStarted() + "rummy_webservices/" + service).openStream()) {
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }

    /** The six-digit code in the last SMS the stand-in's gateway took for a phone number. */
    public static String sentOtp(String phone) {
        Matcher otp = Pattern.compile("\\d{6}").matcher(WebServices.lastSms(phone));
        assertTrue(otp.find());
        return otp.group();
    }

    /** The gallery's part: answers the image chooser the fragment started with a picked image file. */
    public static void pickImage(Fragment fragment) throws Exception {
        pickImage(fragment.getActivity());
    }

    /** The gallery's part: answers the image chooser the activity started with a picked image file. */
    public static void pickImage(Activity picker) throws Exception {
        File file = File.createTempFile("picked", ".png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
        PickedImages.path = file.getAbsolutePath();
        Robolectric.setupContentProvider(PickedImages.class, "media");
        ShadowActivity activity = shadowOf(picker);
        ShadowActivity.IntentForResult chooser;
        do chooser = activity.getNextStartedActivityForResult(); while (!Intent.ACTION_CHOOSER.equals(chooser.intent.getAction()));
        activity.receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
    }

    /** Media store rows (_id, _data) and file of the one picked image. */
    public static class PickedImages extends ContentProvider {
        static String path;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_data"});
            cursor.addRow(new Object[]{"7", path});
            return cursor;
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            return ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
        }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
