/*
 * ThermostatEventListener with nothing added, used as DeviceSchedulePresenterBase's first type
 * argument.
 */
package app.thermostat.device;

import app.control.thermostat.base.ThermostatEventListener;

public interface DeviceScheduleControllerBase extends ThermostatEventListener {
}
