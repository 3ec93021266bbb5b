/*
 * Abstract ThermostatModePresenter that binds DeviceScheduleController to DeviceScheduleView and
 * adds nothing.
 */
package app.thermostat.device;

import app.thermostat.control.presenter.ThermostatModePresenter;

public abstract class DeviceSchedulePresenter extends ThermostatModePresenter<DeviceScheduleController, DeviceScheduleView> {
}
