/*
 * Runs Wi-Fi access-point scans through one process-wide instance. startScan stores the filters
 * and callback, makes sure Wi-Fi is on, registers a receiver for the scan-results broadcast and
 * asks WifiManager to scan. The receiver unregisters itself on the first broadcast, checks the
 * Wi-Fi state permission and passes the results to deliverResults. That method reports every AP
 * plus those whose SSID starts with a filter. Because callback and ssidFilters are single fields,
 * a new startScan replaces the listener of any scan still pending.
 */
package com.talvefen.sdk.connect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.talvefen.sdk.interfaces.WifiScanResultCallback;
import com.talvefen.sdk.util.AndroidUtil;

import java.util.ArrayList;
import java.util.List;

public class WifiScanAgent {

    private static WifiScanAgent instance;

    private Context context;

    WifiManager wifiManager;

    WifiScanResultCallback callback;

    /**
     * Registered without a Handler, so onReceive, and with it onSuccess or onFail, runs on the
     * main thread.
     */
    private BroadcastReceiver mScanReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Unregistering first limits each startScan to one delivery, even when the permission
            // check below fails.
            unregisterScanReceiver();
            if (!hasPermission("android.permission.ACCESS_WIFI_STATE")) {
                // Code 101 means ACCESS_WIFI_STATE is not granted; no results are read.
                callback.onFail(101);
                return;
            }

            deliverResults(wifiManager.getScanResults());
        }
    };

    private String[] ssidFilters;

    /**
     * use {@link #getInstance(Context)}
     *
     * @param context the context
     */
    private WifiScanAgent(Context context) {
        this.context = context.getApplicationContext();
        wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * get the singleton instance
     *
     * @param context the Context
     * @return singleton instance
     */
    public static WifiScanAgent getInstance(Context context) {
        // The first caller's context decides the instance; later contexts are ignored.
        if (instance == null) {
            synchronized (WifiScanAgent.class) {
                if (instance == null)
                    instance = new WifiScanAgent(context);
            }
        }
        return instance;
    }

    public WifiManager getWifiManager() {
        return wifiManager;
    }

    /**
     * start a wifi ap scan
     *
     * @param callback the callback. See {@link WifiScanResultCallback}
     */
    public void startScan(WifiScanResultCallback callback) {
        startScan(null, callback);
    }

    /**
     * start a wifi ap scan with ssid filters. Only those APs with ssid start with one of the filters
     * will be in {@link WifiScanResultCallback#onSuccess(java.util.List, java.util.List)}'s second
     * parameter; all APs are in the first one.
     *
     * @param ssidFilters the ssid filters
     * @param callback    the callback. See {@link WifiScanResultCallback}
     */
    public void startScan(String[] ssidFilters, WifiScanResultCallback callback) {
        this.ssidFilters = ssidFilters;
        this.callback = callback;

        if (!ensureWifiEnabled()) {
            // 200 when CHANGE_WIFI_STATE is granted but Wi-Fi still could not be enabled, 100 when
            // it is missing. No receiver is registered, and the callback runs on the caller's
            // thread.
            this.callback.onFail(hasPermission("android.permission.CHANGE_WIFI_STATE") ? 200 : 100);
            return;
        }

        registerScanReceiver();
        wifiManager.startScan();
    }

    private void deliverResults(List<ScanResult> results) {
        if (ssidFilters != null) {
            List<ScanResult> matchingAps = new ArrayList<ScanResult>();
            for (ScanResult scanResult : results) {
                if (matchesSsidFilter(scanResult.SSID)) {
                    matchingAps.add(scanResult);
                }
            }

            callback.onSuccess(results, matchingAps);
        } else {
            // Without filters the same list is passed as both arguments.
            callback.onSuccess(results, results);
        }
    }

    private boolean ensureWifiEnabled() {
        if (!wifiManager.isWifiEnabled()) {
            return wifiManager.setWifiEnabled(true);
        }
        return true;
    }

    private boolean hasPermission(String permission) {
        return AndroidUtil.checkPermission(context, permission);
    }

    private void registerScanReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        context.registerReceiver(mScanReceiver, intentFilter);
    }

    private boolean matchesSsidFilter(String ssid) {
        for (String filter : ssidFilters) {
            // Only an all-upper or all-lower prefix matches: filter cam accepts CAM01 and cam01
            // but not Cam01.
            if (ssid.startsWith(filter.toUpperCase()) || ssid.startsWith(filter.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    final void unregisterScanReceiver() {
        // Throws IllegalArgumentException if the receiver is not registered, so each call must
        // pair with one registerScanReceiver.
        context.unregisterReceiver(mScanReceiver);
    }
}
