/*
 * Thin static wrappers that pass a tag and a message straight to android.util.Log at info or error
 * level.
 */
package com.pelnetec.paywizp.rummypaywizp.Utility;

import android.util.Log;

/**
 * The log calls of MultipleInstallBroadcastReceiver. The callers hand it no file or context, so
 * the lines go to the system log.
 */
public class LogToFile {

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void e(String tag, Throwable throwable) {
        // The whole stack trace, causes included, is turned into text and logged at error level.
        Log.e(tag, Log.getStackTraceString(throwable));
    }
}
