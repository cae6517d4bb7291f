/*
 * Runs as a single Robolectric test with native graphics, so that real screens can be drawn into
 * bitmaps. start fills the login screen's first two text fields, clicks its first button, and
 * polls for the activity the login starts. That intent then becomes the dashboard. show prints
 * each visible text and renders the window to a PNG, and collect flattens the view tree into the
 * depth-first order both methods rely on.
 */
package com.pelnetec.paywizp.rummypaywizp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

/**
 * The program's start on this machine (README): the host's part only. Starts the stand-in server,
 * launches the launcher activity, signs in with -Duser / -Dpassword (a seed account by default), then
 * prints what each screen shows and saves screenshots under target/. Run with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("stand-in server: " + StandInServer.ensureStarted());
        Activity login = Robolectric.buildActivity(LoginScreenActivity.class).setup().get();
        show("LoginScreenActivity", login);
        List<View> views = new ArrayList<>();
        collect(login.getWindow().getDecorView(), views);
        List<EditText> fields = new ArrayList<>();
        for (View v : views) if (v instanceof EditText) fields.add((EditText) v);
        // The first EditText in tree order is taken as the user name and the second as the
        // password; fewer than two fields throws IndexOutOfBoundsException.
        fields.get(0).setText(System.getProperty("user", "demo"));
        fields.get(1).setText(System.getProperty("password", "demo123"));
        // Only the first Button found in tree order is clicked.
        for (View v : views) if (v instanceof Button) { v.performClick(); break; }
        Intent next = null;
        // Up to 100 polls of 100 ms, about 10 seconds, idling the main looper so the sign-in
        // answer is handled; getNextStartedActivity stays null until the login starts another
        // activity.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(login).getNextStartedActivity();
        }
        // No started activity means the sign-in did not go through in time; the login screen is
        // shown again with whatever it now says, and the run ends without failing.
        if (next == null) { show("LoginScreenActivity (not signed in)", login); return; }
        Activity dashboard = Robolectric.buildActivity(NewDashboardActivity.class, next).setup().get();
        // Three seconds of idling lets the dashboard's loads fill its views before they are
        // printed.
        for (int i = 0; i < 30; i++) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle(); }
        show("NewDashboardActivity", dashboard);
    }

    private static void show(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<View> views = new ArrayList<>();
        collect(root, views);
        System.out.println("==== " + name);
        for (View v : views) {
            // isShown skips views hidden themselves or through an ancestor; an EditText prints as
            // hint, then text, and a null hint prints as the word null.
            if (v instanceof TextView && v.isShown()) {
                CharSequence t = v instanceof EditText ? ((EditText) v).getHint() + ": " + ((EditText) v).getText() : ((TextView) v).getText();
                if (t != null && t.length() > 0) System.out.println("  " + t);
            }
        }
        // Exact measure specs fix the window at 1080×1920, so the layout matches the bitmap it is
        // drawn into.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Each run of non-word characters becomes one underscore, so "LoginScreenActivity (not
        // signed in)" is saved as LoginScreenActivity_not_signed_in_.png; the target folder must
        // already exist, or FileOutputStream throws.
        File png = new File("target", name.replaceAll("\\W+", "_") + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) { bitmap.compress(Bitmap.CompressFormat.PNG, 100, out); }
        System.out.println("  screenshot: " + png.getAbsolutePath());
    }

    /**
     * Adds v before its children, depth first, so the list follows tree order and includes the
     * root itself.
     */
    private static void collect(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
}
