/*
 * Abstract screen presenter that fixes ControlScreenPresenter to ControlStatusModel and
 * ThermostatView and adds no members.
 */
package app.control.thermostat.mvp;

import app.thermostat.control.view.ControlScreenPresenter;
import app.thermostat.control.view.ControlStatusModel;

public abstract class ThermostatBasePresenter extends ControlScreenPresenter<ControlStatusModel, ThermostatView> {

}
