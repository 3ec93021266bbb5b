package app.thermostat.device;

import app.thermostat.control.presenter.ThermostatStatePresenter;

/**
 * Binds ThermostatStatePresenter to the mode pair and adds opening the history and program screens.
 */
public abstract class DeviceModePresenter extends ThermostatStatePresenter<DeviceModeController, DeviceModeView> {

    public abstract void openHistory();

    public abstract void openProgram();

}
