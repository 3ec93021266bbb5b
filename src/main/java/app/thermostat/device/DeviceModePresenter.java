package app.thermostat.device;

import app.thermostat.control.presenter.ThermostatStatePresenter;

/**
 * Binds ThermostatStatePresenter to the mode pair and adds refresh and send hooks.
 */
public abstract class DeviceModePresenter extends ThermostatStatePresenter<DeviceModeController, DeviceModeView> {

    public abstract void refreshView();

    public abstract void refreshStatus();

}
