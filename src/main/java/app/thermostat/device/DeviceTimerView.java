/*
 * ControlThermostatView with nothing added, used as DeviceTimerPresenter's view type argument.
 */
package app.thermostat.device;

import app.control.thermostat.base.ControlThermostatView;

public interface DeviceTimerView extends ControlThermostatView {
}
