package app.thermostat.device;

import app.thermostat.control.presenter.ThermostatStatePresenter;

/**
 * Binds ThermostatStatePresenter to the history pair and adds refresh and send hooks.
 */
public abstract class DeviceHistoryPresenter extends ThermostatStatePresenter<DeviceHistoryController, DeviceHistoryView> {
    public abstract void refreshView();

    public abstract void refreshStatus();

}
