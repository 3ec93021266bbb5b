package app.device.thermostat;

import app.mvp.device.DeviceView;
import app.wifi.WifiConnector;

/**
 * Settings model that also carries the full device-service surface from DeviceView.
 */
public interface ThermostatSettingView extends DeviceView {

    String formatValue(String value);

    void showSetting(String key, String value);

    /**
     * The outcome is reported through the WifiConnector callback.
     */
    void showScheduleDialog(String description, String monday, String tuesday, String wednesday, WifiConnector.ConnectCallback callback);

}
