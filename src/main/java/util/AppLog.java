/*
 * Sends each message to logcat at one of five levels under the one tag "AppLog". String.valueOf
 * turns any object into text, so null logs as "null".
 */
package util;

import android.util.Log;

/**
 * The app's logcat wrapper; a Throwable is logged with its stack trace.
 */
public class AppLog {
    private static final String TAG = "AppLog";

    public static void verbose(Object msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void debug(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void warn(Object msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void error(Object msg) {
        if (msg instanceof Throwable) {
            // Passing it as the throwable argument makes logcat print its stack trace.
            Log.e(TAG, "", (Throwable) msg);
        } else {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
