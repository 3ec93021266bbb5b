package app.device.thermostat;

import app.mvp.base.ActivityNavigator;

/**
 * Settings screen that shows load and save outcomes and the device title.
 */
public interface ThermostatDetailView extends ActivityNavigator {

    String getToken();

    String getRouterSsid();

    String getDeviceSsid();

    String getRouterPassword();

    void showConnectSuccess();

    void showConnectFailed();

    void hidePassword();

    void showPassword();

    void setTitle(String title);

    void setSubtitle(String subtitle);


    /**
     * Takes a raw int mode code with no named values.
     */
    void setTargetMode(int i);

}
