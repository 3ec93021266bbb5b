package app.control.thermostat.mvp;

import app.thermostat.control.view.ControlScreenPresenter;
import app.thermostat.control.view.ControlStatusModel;

/**
 * Presenter for ThermostatControlView; subclasses supply the click guard and the hour setup.
 */
public abstract class ThermostatControlPresenter extends ControlScreenPresenter<ControlStatusModel, ThermostatControlView> {

    /**
     * Returns void, so any rapid-click result must be acted on inside the method rather than
     * returned.
     */
    public abstract void isRapidClick();

    public abstract void initHours();
}
