/*
 * Wraps Android's WifiManager to join, check and probe networks. SSIDs are compared without the
 * quotes Android stores around them, and new configurations add the quotes back. connectWifi and
 * switchToSsid both end in enable, which asks WifiManager to connect to the chosen network id.
 */
package util;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.net.InetAddress;

public class WifiUtil {

    /** An SSID without the quotes Android puts around it. */
    public static String formatSsid(String ssid) {
        // The length check leaves a lone quote as it is instead of cutting it to nothing.
        if (ssid != null && ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    public static boolean isConnected(WifiManager wifiManager, String ssid) {
        return wifiManager.getConnectionInfo() != null
                && ssid != null && ssid.equals(formatSsid(wifiManager.getConnectionInfo().getSSID()));
    }

    public static boolean isReachable(String ip) {
        try {
            // Waits up to 3000 ms. An unknown host or any other exception counts as unreachable.
            return InetAddress.getByName(ip).isReachable(3000);
        } catch (Exception e) {
            return false;
        }
    }

    /** Joins a WPA network, or an open one when the password is empty. */
    public static boolean connectWifi(Context context, WifiManager wifiManager, String ssid, String pwd) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        if (StringUtils.isEmpty(pwd)) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            config.preSharedKey = "\"" + pwd + "\"";
        }
        // addNetwork gives -1 when it fails, and enable turns that into false.
        return enable(wifiManager, wifiManager.addNetwork(config));
    }

    /** Joins a network the phone already knows, or an open one by that name. */
    public static boolean switchToSsid(WifiManager wifiManager, String ssid) {
        if (wifiManager.getConfiguredNetworks() != null) {
            for (WifiConfiguration config : wifiManager.getConfiguredNetworks()) {
                if (ssid.equals(formatSsid(config.SSID))) {
                    return enable(wifiManager, config.networkId);
                }
            }
        }
        // When no saved network has this name, it adds an open network, since a null password
        // means no key.
        return connectWifi(null, wifiManager, ssid, null);
    }

    private static boolean enable(WifiManager wifiManager, int networkId) {
        // The true argument also disables the other saved networks.
        return networkId != -1 && wifiManager.enableNetwork(networkId, true);
    }
}
