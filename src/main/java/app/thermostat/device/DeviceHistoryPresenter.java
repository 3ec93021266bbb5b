package app.thermostat.device;

import app.thermostat.control.presenter.ThermostatStatePresenter;

/**
 * Binds ThermostatStatePresenter to the history pair and adds opening the energy and program screens.
 */
public abstract class DeviceHistoryPresenter extends ThermostatStatePresenter<DeviceHistoryController, DeviceHistoryView> {
    public abstract void openEnergy();

    public abstract void openProgram();

}
