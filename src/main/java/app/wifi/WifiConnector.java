/*
 * Stores router credentials and asks the inherited manager to configure a device with them,
 * passing the result on to a ConnectCallback. Creating an instance asks the system to turn Wi-Fi
 * on if it is off. Passwords are kept under one key per SSID, and the last SSID and password saved
 * are also written to a separate preferences file named config.
 */
package app.wifi;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;

import app.mvp.device.DeviceServiceModel;
import app.device.thermostat.ThermostatSettingView;
import app.util.CommandUtils;
import app.util.ResourceUtils;
import app.netconfig.ConfigCallback;

public class WifiConnector extends DeviceServiceModel implements ThermostatSettingView {

    private WifiManager wifiManager;

    public WifiConnector() {
        // The service is taken from the application context, so it is not tied to any activity.
        if (wifiManager == null) {
            wifiManager = (WifiManager) ResourceUtils.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        }

        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
    }

    public static WifiConnector create() {
        WifiConnector presenter = new WifiConnector();
        return presenter;
    }

    @Override
    public void saveRouter(String routerSsid, String routerPassword) {
        // Example: saving SSID Home with password abc stores abc under sp_key_router_password +
        // Home, then overwrites routerSsid and routerPassword in config with Home and abc.
        SharedPreferences sp = ResourceUtils.getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
        // The per-SSID key lets getRouterPassword return the password for any network saved
        // before, not only the last one.
        CommandUtils.putString(ResourceUtils.getContext(), "sp_key_router_password" + routerSsid, routerPassword);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("routerSsid", routerSsid);
        // commit writes synchronously, so the values are on disk when saveRouter returns.
        editor.putString("routerPassword", routerPassword);
        // commit change
        editor.commit();
    }

    @Override
    public void configureDevice(String token, String routerSsid, String routerPassword, String deviceSsid, final ConnectCallback callback) {
        // The manager's failure code is dropped, so onFailed gets no detail; each event is
        // forwarded only when callback is non-null.
        manager.configureDevice(token, routerSsid, routerPassword, deviceSsid, new ConfigCallback() {

            @Override
            public void onFailed(int code) {
                if (callback != null) {
                    callback.onFailed();
                }
            }


            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onProgress(int progress) {
                if (callback != null) {
                    callback.onProgress(progress);
                }
            }
        });
    }

    @Override
    public String getRouterPassword(String ssid) {
        // Reads the key that saveRouter writes; for example, SSID Home reads
        // sp_key_router_password + Home. An SSID that was never saved returns the default given as
        // the third argument.
        return CommandUtils.getString(ResourceUtils.getContext(), "sp_key_router_password" + ssid, "");
    }

    public interface ConnectCallback {
        void onFailed();
        void onSuccess();
        void onProgress(int progress);
    }
}
