package app.control.thermostat.mvp;

import app.thermostat.control.view.ControlScreenPresenter;
import app.thermostat.control.view.ControlStatusModel;

/**
 * Presenter for ThermostatControlView; subclasses supply the cold and heat program choices.
 */
public abstract class ThermostatControlPresenter extends ControlScreenPresenter<ControlStatusModel, ThermostatControlView> {

    public abstract void onColdClick();

    public abstract void onHeatClick();
}
