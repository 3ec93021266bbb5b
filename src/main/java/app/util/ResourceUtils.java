/*
 * Static helpers built on the application context, handler and main-thread id that
 * GlobalApplication supplies. Each resource lookup and unit conversion reads the context on every
 * call. ensureContext lets callers fail fast with IllegalStateException before the context is set.
 * runOnUiThread compares the current thread id with the stored main-thread id. It runs the task in
 * place on the main thread and posts it through the shared handler from any other thread.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;

import global.GlobalApplication;

public class ResourceUtils {
    /** 获取全局Context */
    public static Context getContext() {
        return GlobalApplication.getContext();
    }

    /** Fails early when the application has not set its context yet. */
    public static void ensureContext() {
        if (getContext() == null) {
            throw new IllegalStateException("The application context is not set yet.");
        }
    }

    public static String getString(int id) {
        return getContext().getResources().getString(id);
    }

    public static Drawable getDrawable(int id) {
        return getContext().getResources().getDrawable(id);
    }

    public static int getColor(int id) {
        return getContext().getResources().getColor(id);
    }

    /** dp转成px */
    public static int dpToPx(float dp) {
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.0, so 28.
        return (int) (dp * metrics.density + 0.5f);
    }

    /** px转成dp */
    public static int pxToDp(float px) {
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        // Same rounding in reverse: 31 px at density 2.0 gives 15.5 + 0.5 = 16.0, so 16.
        return (int) (px / metrics.density + 0.5f);
    }

    /** px转成sp */
    public static int pxToSp(float pxValue) {
        // scaledDensity includes the user's font-size setting, so the result can differ from
        // pxToDp on the same input.
        final float scaledDensity = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / scaledDensity + 0.5f);
    }

    /** 获取Handler */
    public static Handler getHandler() {
        return GlobalApplication.getHandler();
    }

    /** 获取主线程id */
    public static int getMainThreadId() {
        return GlobalApplication.getThreadId();
    }

    /** 判断当前是否在主线程 */
    public static boolean isMainThread() {
        int myTid = android.os.Process.myTid();
        // Correct only if the stored main-thread id also came from Process.myTid on the main
        // thread.
        return myTid == getMainThreadId();
    }

    /** 让某个Runnable在主线程执行 */
    public static void runOnUiThread(Runnable runnable) {
        if (isMainThread()) {
            // On the main thread the task finishes before this method returns; from other threads
            // the method returns at once and the task runs later.
            runnable.run();
        } else {
            //利用Handler的post方法将Runnable安排到主线程的消息队列里执行
            getHandler().post(runnable);
        }
    }

    /** 获取资源文件中的布局 */
    public static View inflateView(int resId) {
        return View.inflate(getContext(), resId, null);
    }

    public static String getVersionName() {
        try {
            String pkName = getContext().getPackageName();
            // Flags 0 asks for the basic package info only.
            String versionName = getContext().getPackageManager().getPackageInfo(pkName, 0).versionName;
            return versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only when the package lookup throws.
        return null;
    }
}
