/*
 * Stand-in for the QQ sign-in service (Tencent's QQ OAuth, an outside sign-in service that cannot be
 * had here). It signs nobody in: run() tells the callback, through its failure method, that QQ
 * sign-in is unavailable.
 */
package com.talvefen.sdk.api.v1.base;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.talvefen.sdk.interfaces.Login3PCallback;

public class QQOAuth {
    public static final String UNAVAILABLE = "QQ sign-in is unavailable";

    private final Login3PCallback callback;

    private QQOAuth(Login3PCallback callback) {
        this.callback = callback;
    }

    /** A sign-in attempt for the activity, reporting to the callback. */
    public static QQOAuth getInstance(Activity activity, Login3PCallback callback) {
        return new QQOAuth(callback);
    }

    /** Starts the sign-in: the failure reaches the callback on the main thread. */
    public void run() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onFail(UNAVAILABLE);
            }
        });
    }
}
