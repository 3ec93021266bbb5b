package util;

import android.app.Activity;
import android.view.WindowManager;

public class WindowUtil {

    /** Dims the activity's window behind a popup: 1 is no dimming. */
    public static void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // alpha runs 0 to 1. Set it back to 1 when the popup closes.
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
