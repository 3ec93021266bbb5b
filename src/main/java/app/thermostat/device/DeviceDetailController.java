/*
 * ThermostatStatusListener with nothing added, used as DeviceDetailPresenter's first type
 * argument.
 */
package app.thermostat.device;

import app.control.thermostat.base.ThermostatStatusListener;

public interface DeviceDetailController extends ThermostatStatusListener {
}
