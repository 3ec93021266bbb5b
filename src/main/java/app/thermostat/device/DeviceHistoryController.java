/*
 * ThermostatInfoView with nothing added, used as DeviceHistoryPresenter's first type argument.
 */
package app.thermostat.device;

import app.control.thermostat.base.ThermostatInfoView;

public interface DeviceHistoryController extends ThermostatInfoView {
}
