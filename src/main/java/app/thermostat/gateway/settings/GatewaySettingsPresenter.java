/*
 * ControlBasePresenter fixed to ControlModel and GatewaySettingsView that adds toggles for the
 * heat and cold selection.
 */
package app.thermostat.gateway.settings;

import app.thermostat.control.view.ControlBasePresenter;
import app.thermostat.control.view.ControlModel;

public abstract class GatewaySettingsPresenter extends ControlBasePresenter<ControlModel, GatewaySettingsView> {

    public abstract void toggleHeat();

    public abstract void toggleCold();

}
