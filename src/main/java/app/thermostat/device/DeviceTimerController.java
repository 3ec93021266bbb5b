/*
 * ThermostatInfoView with nothing added, used as DeviceTimerPresenter's first type argument.
 */
package app.thermostat.device;

import app.control.thermostat.base.ThermostatInfoView;

public interface DeviceTimerController extends ThermostatInfoView {
}
