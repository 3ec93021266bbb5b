package app.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    private static Toast toast;

    public static void showToast(int resId) {
        String string = ResourceUtils.getString2(resId);
        showToast(string);
    }

    public static void showToast(String content) {
        showToast(content, Toast.LENGTH_SHORT);
    }

    public static void showToastOnUiThread(final Context context, final String content, final int duration) {

        ResourceUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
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

    public static void showToast(String content, int duration) {
        showToastOnUiThread(ResourceUtils.getContext(), content, duration);
    }
}
