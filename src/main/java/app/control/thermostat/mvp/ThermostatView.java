/*
 * ControlScreenState subtype with no added methods, serving as ThermostatBasePresenter's view
 * type.
 */
package app.control.thermostat.mvp;

import app.thermostat.control.view.ControlScreenState;

public interface ThermostatView extends ControlScreenState {

}
