package app.device.thermostat;

import app.mvp.base.MvpPresenter;

/**
 * Settings presenter, with the settings view as its model and the detail view as its view.
 */
public abstract class ThermostatSettingPresenter extends MvpPresenter<ThermostatSettingView, ThermostatDetailView> {


    public abstract void setPasswordVisible(boolean visible);

    /**
     * Checks the router SSID and password, then sends them to the device.
     */
    public abstract void connectDevice(String routerSsid, String routerPassword);

    public abstract void showSavedRouter();

    public abstract void backToDeviceList();


}
