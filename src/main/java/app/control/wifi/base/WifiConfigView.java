package app.control.wifi.base;

import app.ap.StepListener;
import app.mvp.device.DeviceView;
import manager.device.control.ControlManager;

/**
 * Device view that carries out Wi-Fi selection and network connection.
 */
public interface WifiConfigView extends DeviceView {
    void onWifiSelected(StepListener stepListener);

    /**
     * The network mode is chosen through ControlManager.NetworkMode; the meaning of responseCode
     * comes from the caller.
     */
    void connectNetwork(String ssid, String str, int responseCode, ControlManager.NetworkMode networkMode);
}
