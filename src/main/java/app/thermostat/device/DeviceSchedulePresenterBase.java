package app.thermostat.device;

import app.thermostat.control.presenter.ThermostatModePresenter;

/**
 * Separate from DeviceSchedulePresenter and bound to the Base pair, with list visibility hooks.
 */
public abstract class DeviceSchedulePresenterBase extends ThermostatModePresenter<DeviceScheduleControllerBase, DeviceScheduleViewBase> {
    public abstract void showScheduleList();

    public abstract void hideScheduleList();
}
