package com.talvefen.sdk.config;

import android.content.Context;

/**
 * SDK-wide settings: the application context, the app key pair, the session token, and where the
 * fixed device addresses that the code names point.
 */
public class Configuration {
    private static Context context;
    private static String appKey;
    private static String appSecret;
    private static String token;
    private static String weixinPayAppID;
    /** Unset, each fixed address stays as given; set, every one of them points here. */
    private static final String deviceAddress = System.getProperty("talvefen.device.address");

    public static void setContext(Context context) {
        Configuration.context = context;
    }

    public static void setAppKey(String appKey) {
        Configuration.appKey = appKey;
    }

    public static void setAppSecret(String appSecret) {
        Configuration.appSecret = appSecret;
    }

    public static void setToken(String token) {
        Configuration.token = token;
    }

    public static String getWeixinPayAppID() {
        return weixinPayAppID;
    }

    /** The address to use for one the code names (10.10.100.254, 192.168.1.1, 255.255.255.255, 224.5.0.7). */
    public static String getDeviceAddress(String given) {
        // The override is read once when the class loads and then serves every fixed address
        // alike, broadcast and multicast ones included.
        return deviceAddress == null ? given : deviceAddress;
    }
}
