/*
 * ThermostatInfoView with nothing added, used as DeviceModePresenter's first type argument.
 */
package app.thermostat.device;

import app.control.thermostat.base.ThermostatInfoView;

public interface  DeviceModeController extends ThermostatInfoView {
}
