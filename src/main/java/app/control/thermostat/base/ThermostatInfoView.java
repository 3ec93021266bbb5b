/*
 * ControlDeviceView subtype with no added methods, used here as a type bound.
 */
package app.control.thermostat.base;

import app.thermostat.control.view.ControlDeviceView;

public interface ThermostatInfoView extends ControlDeviceView {

}
