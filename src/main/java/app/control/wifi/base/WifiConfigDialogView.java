package app.control.wifi.base;

import android.app.Activity;

import app.mvp.device.DeviceNavigatorView;

/**
 * Dialog side of Wi-Fi setup; it holds the SSID and password the user enters.
 */
public interface WifiConfigDialogView extends DeviceNavigatorView {
    void showStatusMessage(String str);

    /**
     * Gives access to the host Activity for work that needs an Android context.
     */
    Activity getHostActivity();

    String getSsid();

    void setSsid(String str);

    void setPassword(String str);
}
