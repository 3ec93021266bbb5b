/*
 * Network helpers: a one-second click debounce, active-network checks, a Wi-Fi enabled check and a
 * lookup of the current Wi-Fi name. getSsid tries three sources in turn: the connection's SSID,
 * the active network's extra info, and finally getConfiguredSsid. It moves to the next source only
 * while the name is empty or "<unknown ssid>". The debounce keeps its last call time in a static
 * field shared by every caller.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;

public class WifiUtils {
    // 防止快速点击
    private static long lastClickTime;
    /**
     * 判断是否允许点击，距上次调用不少于1秒时返回true
     */
    public static boolean isClickAllowed() {
        long currentTime = System.currentTimeMillis();//当前系统时间
        boolean isAllowClick;//是否允许点击
        if (currentTime - lastClickTime >= 1000) {
            isAllowClick = true;
        } else {
            isAllowClick = false;
        }
        // Updated even when the click is rejected, so calls at 1000, 1600 and 2200 ms return true,
        // false and false, because each gap is only 600 ms.
        lastClickTime = currentTime;
        return isAllowClick;
    }
    /**
     * 获取当前活动网络信息
     */
    public static NetworkInfo getNetworkInfo(Context context) {
        try {
            // Any failure, or a missing manager, yields null.
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                return cm.getActiveNetworkInfo();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }
    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = getNetworkInfo(context);
        // False when there is no active network at all.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
    /**
     * 获取WIFI名
     */
    public static String getSsid(Activity context) {
        WifiManager manager = ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE));
        WifiInfo wifiInfo = manager.getConnectionInfo();
        String wifiSSID = wifiInfo != null ? wifiInfo.getSSID() : null;
        wifiSSID = wifiSSID != null ? wifiSSID.trim() : null;
        // Strips one pair of surrounding quotes, so "\"Home\"" becomes Home.
        if ((!TextUtils.isEmpty(wifiSSID)) && (wifiSSID.charAt(0) == '"') && (wifiSSID.charAt(wifiSSID.length() - 1) == '"')) {
            wifiSSID = wifiSSID.substring(1, wifiSSID.length() - 1);
        }
        // The unknown marker is matched ignoring case and surrounding spaces.
        boolean ssidError = (TextUtils.isEmpty(wifiSSID)) || ("<unknown ssid>".equalsIgnoreCase(wifiSSID.trim()));
        if (ssidError) {
            NetworkInfo info = getNetworkInfo(context.getApplicationContext());
            if ((info != null) && (info.isConnected()) && (info.getExtraInfo() != null)) {
                // Removes every double quote in the extra info, not just the outer pair.
                wifiSSID = info.getExtraInfo().replace("\"", "");
            }
        }
        // Checked again because the extra-info fallback may also give nothing usable.
        ssidError = (TextUtils.isEmpty(wifiSSID)) || ("<unknown ssid>".equalsIgnoreCase(wifiSSID.trim()));
        if (ssidError) {
            // This last fallback never returns null, but it can return "<unknown ssid>".
            wifiSSID = getConfiguredSsid(context.getApplicationContext());
        }
        return wifiSSID;
    }
    private static String getConfiguredSsid(Context context) {
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wm != null) {
            WifiInfo wifiInfo = wm.getConnectionInfo();
            int id = wifiInfo.getNetworkId();
            String wifiSSID = wifiInfo != null ? wifiInfo.getSSID() : null;
            wifiSSID = wifiSSID != null ? wifiSSID.trim() : "";
            // A non-empty SSID is returned at once, quotes stripped, even when it is the unknown
            // marker.
            if (!TextUtils.isEmpty(wifiSSID)) {
                if ((wifiSSID.charAt(0) == '"') && (wifiSSID.charAt(wifiSSID.length() - 1) == '"')) {
                    wifiSSID = wifiSSID.substring(1, wifiSSID.length() - 1);
                }
                return wifiSSID;
            }
            // Reached only when the SSID is empty; the saved network whose id matches the
            // connection supplies the name, returned as stored with its quotes.
            List<WifiConfiguration> configs = wm.getConfiguredNetworks();
            for (WifiConfiguration config : configs) {
                if (config.networkId == id) {
                    return config.SSID;
                }
            }
            // No saved network matched the connection's id.
            return "<unknown ssid>";
        }
        return "<unknown ssid>";
    }
    /**
     * 判断WIFI是否已开启
     * @return 已开启返回true
     */
    public static boolean isWifiEnabled(Context context) {
        boolean result;
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wm != null && wm.isWifiEnabled()) {
            // Wifi已开启
            result = true;
            // Both branches log at error level under the tag "ContentValues".
            Log.e("ContentValues", "Wifi网络已经开启");
        } else {
            result = false;
            Log.e("ContentValues", "Wifi网络还未开启");
        }
        return result;
    }
}
