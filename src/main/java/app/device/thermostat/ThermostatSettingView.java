/*
 * Model contract for the router-credentials screen: it saves and looks up a password per SSID and
 * sends credentials to a device through a connect callback.
 */
package app.device.thermostat;

import app.mvp.device.DeviceView;
import app.wifi.WifiConnector;

public interface ThermostatSettingView extends DeviceView {

    String getRouterPassword(String ssid);

    void saveRouter(String ssid, String password);

    void configureDevice(String token, String routerSsid, String routerPassword, String deviceSsid, WifiConnector.ConnectCallback callback);

}
