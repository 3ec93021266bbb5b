/*
 * Shows toast messages on the main thread. One static Toast is reused, so a new message replaces
 * the text of the current toast instead of queueing another. Every overload ends in show(Context,
 * String, int).
 */
package app.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    /**
     * Created on the first show with that call's context; later calls only change its text and
     * duration.
     */
    private static Toast toast;

    public static void show(int resId) {
        show(ResourceUtils.getString(resId));
    }

    public static void show(String content) {
        show(content, Toast.LENGTH_SHORT);
    }

    public static void show(final Context context, final String content, final int duration) {

        ResourceUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Read and written only inside runnables that run on the main thread.
                if (toast == null) {
                    toast = Toast.makeText(context, content, duration);
                } else {
                    toast.setText(content);
                    toast.setDuration(duration);
                }
                toast.show();
            }
        });
    }

    public static void show(String content, int duration) {
        show(ResourceUtils.getContext(), content, duration);
    }
}
