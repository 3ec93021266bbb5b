package app.control.wifi.base;

import android.app.Activity;

import app.mvp.device.DeviceNavigatorView;

/**
 * Energy consumption screen: the device it shows, its title, chart and total.
 */
public interface WifiConfigDialogView extends DeviceNavigatorView {
    void showTitle(String title);

    /**
     * Gives access to the host Activity for work that needs an Android context.
     */
    Activity getHostActivity();

    String getDeviceId();

    void showChart(String values);

    void showTotal(String total);
}
