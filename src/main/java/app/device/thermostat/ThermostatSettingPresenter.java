package app.device.thermostat;

import app.mvp.base.MvpPresenter;

/**
 * Settings presenter, with the settings view as its model and the detail view as its view.
 */
public abstract class ThermostatSettingPresenter extends MvpPresenter<ThermostatSettingView, ThermostatDetailView> {


    public abstract void updateSwitch(boolean b);

    /**
     * The two string parameters are passed as-is; their meaning is not defined here.
     */
    public abstract void updateSetting(String s, String s1);

    public abstract void saveDeviceInfo();

    public abstract void loadDeviceInfo();


}
