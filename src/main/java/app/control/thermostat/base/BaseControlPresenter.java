/*
 * Abstract presenter that narrows ThermostatStatePresenter's type bounds to ControlStatusListener
 * and ControlView subtypes.
 */
package app.control.thermostat.base;

import app.thermostat.control.presenter.ThermostatStatePresenter;

public abstract class BaseControlPresenter<M extends ControlStatusListener, V extends ControlView> extends ThermostatStatePresenter<M, V> {

}
