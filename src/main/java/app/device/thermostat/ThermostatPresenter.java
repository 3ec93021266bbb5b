/*
 * Presenter base for the add-to-gateway flow, with ThermostatControlView as model and
 * ThermostatNavigatorView as view.
 */
package app.device.thermostat;

import app.mvp.base.MvpPresenter;

public abstract class ThermostatPresenter extends MvpPresenter<ThermostatControlView, ThermostatNavigatorView> {


    public abstract void askToAdd();

    public abstract void close();

    public abstract void startAdding();
}
