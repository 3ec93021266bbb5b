/*
 * ThermostatControlActions with nothing added, used as DeviceSchedulePresenter's view type
 * argument.
 */
package app.thermostat.device;

import app.control.thermostat.base.ThermostatControlActions;

public interface DeviceScheduleView extends ThermostatControlActions {

}
