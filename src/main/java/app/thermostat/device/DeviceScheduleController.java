/*
 * ThermostatEventListener with nothing added, used as DeviceSchedulePresenter's first type
 * argument.
 */
package app.thermostat.device;

import app.control.thermostat.base.ThermostatEventListener;

public interface DeviceScheduleController extends ThermostatEventListener {
}
