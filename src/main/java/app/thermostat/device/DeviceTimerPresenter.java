/*
 * ThermostatStatePresenter bound to the timer controller and view, adding nothing.
 */
package app.thermostat.device;

import app.thermostat.control.presenter.ThermostatStatePresenter;

public abstract class DeviceTimerPresenter extends ThermostatStatePresenter<DeviceTimerController, DeviceTimerView> {
}
