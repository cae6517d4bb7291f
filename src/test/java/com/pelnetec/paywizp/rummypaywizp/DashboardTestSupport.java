package com.pelnetec.paywizp.rummypaywizp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

/** Shared steps of the sign-in and dashboard tests: waiting for replies, the latest dialog, asking the stand-in. */
public class DashboardTestSupport {

    /** Runs the main looper until the condition holds (HTTP replies arrive on it), at most 10 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
        }
        throw new AssertionError("timed out");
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
}
