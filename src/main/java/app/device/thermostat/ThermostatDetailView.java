/*
 * Screen contract for sending router credentials to a device: it supplies the token, both SSIDs
 * and the password, and shows password visibility, progress and the connect result.
 */
package app.device.thermostat;

import app.mvp.base.ActivityNavigator;

public interface ThermostatDetailView extends ActivityNavigator {

    String getToken();

    String getRouterSsid();

    String getDeviceSsid();

    String getRouterPassword();

    void showConnectSuccess();

    void showConnectFailed();

    void hidePassword();

    void showPassword();

    void showRouterSsid(String ssid);

    void showRouterPassword(String password);


    /**
     * Progress of the configuration, 0 to 100.
     */
    void setProgress(int progress);

}
