package com.talvefen.sdk.interfaces;

import android.net.wifi.ScanResult;

import java.util.List;

/**
 * Outcome of a Wi-Fi scan: every access point found and those matching the SSID filters, or an
 * error code (100: Wi-Fi off and CHANGE_WIFI_STATE missing, 101: ACCESS_WIFI_STATE missing,
 * 200: Wi-Fi could not be switched on).
 */
public interface WifiScanResultCallback {
    /**
     * Both lists come from one scan, and matchingAps holds only entries that pass the SSID
     * filters.
     */
    void onSuccess(List<ScanResult> allAps, List<ScanResult> matchingAps);

    void onFail(int errorCode);
}
