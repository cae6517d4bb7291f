package com.pelnetec.paywizp.rummypaywizp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

/** Shared steps of the help-part tests: the stand-in, the signed-in demo user, waiting on HTTP. */
public class HelpTestSupport {

    /** Starts the stand-in and signs in the seed user demo (user id 1) the way the app stores it. */
    public static void signIn() {
        StandInServer.ensureStarted();
        RuntimeEnvironment.getApplication().getSharedPreferences("RummyStoreLogin", Context.MODE_PRIVATE)
                .edit().putString("USERNAME", "demo").putString("USERID", "1").commit();
    }

    /** Runs the main looper until the condition holds (async HTTP callbacks are posted there). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** A web service answer read straight from the stand-in, e.g. "get_user_theme.php?user_id=1". */
    public static String get(String service) throws Exception {
        try (InputStream in = new URL(StandInServer.ensureStarted() + "rummy_webservices/" + service).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }
}
