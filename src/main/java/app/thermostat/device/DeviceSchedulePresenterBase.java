package app.thermostat.device;

import app.thermostat.control.presenter.ThermostatModePresenter;

/**
 * Separate from DeviceSchedulePresenter and bound to the Base pair, with history and more-panel
 * hooks.
 */
public abstract class DeviceSchedulePresenterBase extends ThermostatModePresenter<DeviceScheduleControllerBase, DeviceScheduleViewBase> {
    public abstract void openHistory();

    public abstract void toggleMorePanel();
}
