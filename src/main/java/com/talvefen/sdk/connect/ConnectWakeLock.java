package com.talvefen.sdk.connect;

import android.content.Context;
import android.os.PowerManager;

/**
 * Keeps the CPU awake while a configuration task runs (it needs the WAKE_LOCK permission). One
 * lock for the process; a second acquire while held changes nothing.
 */
public class ConnectWakeLock {
    /** A forgotten lock lets go by itself after this long. */
    private static final long MAX_HOLD_MILLIS = 10 * 60 * 1000L;

    private static PowerManager.WakeLock wakeLock;

    public static synchronized void acquireWakeLock(Context context) {
        if (wakeLock == null) {
            // The application context keeps the lock from holding an Activity.
            PowerManager pm = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
            // Without a PowerManager no lock is taken, and releaseWakeLock then does nothing.
            if (pm == null) return;
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "talvefen:connect");
            // Not reference-counted, so one release frees it however many acquires came before.
            wakeLock.setReferenceCounted(false);
        }
        if (!wakeLock.isHeld()) wakeLock.acquire(MAX_HOLD_MILLIS);
    }

    public static synchronized void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) wakeLock.release();
    }
}
