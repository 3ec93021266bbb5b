package com.talvefen.sdk.util;

import android.util.Log;

import com.talvefen.sdk.config.BuildConfig;

/** The SDK's log: debug lines only when BuildConfig.LOG_DEBUG is on, errors always. */
public class LogUtil {
    private static final String TAG = "TalvefenSDK";

    public static void d(String msg) {
        // String.valueOf logs a null message as "null", because Log refuses a null message.
        if (BuildConfig.LOG_DEBUG) Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
