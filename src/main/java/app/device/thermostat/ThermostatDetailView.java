package app.device.thermostat;

import app.mvp.device.DeviceNavigatorView;

/**
 * Settings screen that shows load and save outcomes and the device title.
 */
public interface ThermostatDetailView extends DeviceNavigatorView {

    String getDeviceId();

    void refreshSettings();

    String getDeviceName();

    String getSettingValue();

    void showSaveSucceeded();

    void showSaveFailed();

    void showLoadFailed();

    void showLoadSucceeded();

    void setTitle(String title);

    void setSubtitle(String subtitle);


    /**
     * Takes a raw int mode code with no named values.
     */
    void setTargetMode(int i);

    void closeDialog();

}
