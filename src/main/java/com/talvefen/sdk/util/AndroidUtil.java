package com.talvefen.sdk.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

/** Android helpers of the SDK. */
public class AndroidUtil {

    /** Whether this app holds the permission. */
    public static boolean checkPermission(Context context, String permission) {
        // Checks this process's own pid and uid, so it answers for the calling app itself.
        return context.checkPermission(permission, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }
}
