/*
 * ThermostatStatusListener with nothing added, used as DeviceBasePresenter's first type argument.
 */
package app.thermostat.device;

import app.control.thermostat.base.ThermostatStatusListener;

public interface DeviceController extends ThermostatStatusListener {
}
