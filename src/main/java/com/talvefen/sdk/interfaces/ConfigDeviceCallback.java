package com.talvefen.sdk.interfaces;

/** Steps of a device network configuration task, reported on the task's main thread. */
public interface ConfigDeviceCallback {
    /** The phone joined the device's access point. */
    void onConnectAPSuccess();

    /** The device answered a ping. */
    void onPingDeviceSuccess();

    /** The TCP session with the device is open. */
    void onTCPConnectSuccess();

    /** The device took the router settings; result is what it reported (e.g. "company,deviceId"). */
    void onTCPConfigSuccess(String result);

    /** The configuration failed for good. */
    void onTCPConfigFail();

    /** The device is being sent to join the router with this SSID. */
    void onConnectWIFISSID(String ssid);
}
