package com.talvefen.saswell.ui.fragment.config;

import android.Manifest;
import android.app.Fragment;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.ui.activity.MainActivity;
import com.talvefen.saswell.ui.fragment.devicelist.DeviceListFragment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import support.HostsTest;

import static org.robolectric.Shadows.shadowOf;

/**
 * The setup screens as the user reaches them: logged in on the login screen, on the device list,
 * the phone on a Wi-Fi network (Robolectric's WifiManager stands in for Android's).
 */
public abstract class SetupScreens extends HostsTest {
    /**
     * The account every setup test registers and logs in with. Its password is "secret".
     */
    protected static final String USER = "ann@example.com";
    protected ActivityController<MainActivity> controller;
    protected MainActivity main;

    /** Opens the app, logs in as the user does and waits for the device list. */
    protected void openList(String joinedSsid) throws Exception {
        // Location is granted up front, since Android hands the Wi-Fi name only to apps holding
        // it.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Joined before the activity starts, so the app sees this network from its first screen.
        joinWifi(joinedSsid);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        ((EditText) main.findViewById(R.id.et_user_name)).setText(USER);
        ((EditText) main.findViewById(R.id.et_password)).setText("secret");
        main.findViewById(R.id.btn_login).performClick();
        waitFor("device list", () -> top() instanceof DeviceListFragment);
    }

    /** The phone joins a Wi-Fi network (the user in the system settings). */
    protected void joinWifi(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        // Both WifiManager's connection info and ConnectivityManager's active network are set, so
        // a check of either sees Wi-Fi connected.
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
    }

    /** The networks a Wi-Fi scan finds: SSID and signal (dBm) pairs. */
    protected void inRange(Object... ssidAndLevel) {
        List<ScanResult> results = new ArrayList<>();
        // Arguments come in pairs. An odd count throws on the missing level, and wrong types throw
        // ClassCastException.
        for (int i = 0; i < ssidAndLevel.length; i += 2) {
            ScanResult r = new ScanResult();
            r.SSID = (String) ssidAndLevel[i];
            r.level = (Integer) ssidAndLevel[i + 1];
            results.add(r);
        }
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(results);
    }

    /** As waitFor, for what the app itself takes longer than ten seconds to decide. */
    protected void waitLong(String what, int seconds, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + seconds * 1000L;
        // Polls every 50 ms while draining the looper, then ends with waitFor on the same
        // condition.
        while (System.currentTimeMillis() < end && !condition.call()) {
            idle();
            Thread.sleep(50);
        }
        waitFor(what, condition);
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected Fragment top() {
        // The fragment in the container, or null before any is shown.
        return main.getFragmentManager().findFragmentById(R.id.fl_container);
    }

    protected View view(int id) {
        // Searches only the top fragment's views, so ids on other screens are not found.
        return top().getView().findViewById(id);
    }

    protected void click(int id) {
        view(id).performClick();
        // Drains the looper so the click's posted work has run before the next step.
        idle();
    }

    /** True when a text view shown on the top screen reads the text. */
    protected boolean shows(String text) {
        // Guards against no screen or no view yet, so it can be polled while screens change.
        return top() != null && top().getView() != null && find(top().getView(), 0, text) > 0;
    }

    /** How many views with this id the top screen shows (e.g. rows of one kind in a list). */
    protected int count(int id) {
        return top() == null || top().getView() == null ? 0 : find(top().getView(), id, null);
    }

    private static int find(View v, int id, String text) {
        // A hidden or gone view is skipped together with all its children.
        if (v.getVisibility() != View.VISIBLE) return 0;
        // With no text it counts id matches, and with text it counts exact TextView matches. shows
        // passes id 0, and count passes null text.
        int n = text == null ? (v.getId() == id ? 1 : 0)
                : (v instanceof TextView && text.equals(((TextView) v).getText().toString()) ? 1 : 0);
        if (v instanceof ViewGroup) {
            // Depth first through every child.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) n += find(((ViewGroup) v).getChildAt(i), id, text);
        }
        return n;
    }
}
