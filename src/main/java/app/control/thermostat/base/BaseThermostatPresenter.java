/*
 * Abstract presenter that bounds ThermostatProgramPresenter to ThermostatEventListener models and
 * ThermostatControlActions views, with no members of its own.
 */
package app.control.thermostat.base;

import app.thermostat.control.presenter.ThermostatProgramPresenter;

public abstract class BaseThermostatPresenter<M extends ThermostatEventListener, V extends ThermostatControlActions> extends ThermostatProgramPresenter<M, V> {

}
