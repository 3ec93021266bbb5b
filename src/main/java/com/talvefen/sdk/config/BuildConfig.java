package com.talvefen.sdk.config;

/**
 * Build switches of the SDK: debug or release keys, https or http for the API, SDK logging.
 */
public class BuildConfig {
    public static boolean API_DEBUG = false;
    public static boolean API_HTTPS = true;
    public static boolean LOG_DEBUG = false;
}
