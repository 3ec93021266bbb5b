/*
 * Presenter for the gateway edit screen whose controller comes from ApStepTwo; it uses whole
 * degrees and does no extra thermostat preparation.
 */
package app.gateway.control;

import app.ap.step.ApStepTwo;
import app.thermostat.gateway.GatewayEditController;
import app.thermostat.gateway.GatewayEditPresenter;

public class GatewaySimplePanel extends GatewayEditPresenter {
    public static GatewaySimplePanel newInstance() {
        return new GatewaySimplePanel();
    }

    @Override
    public GatewayEditController getModel() {
        return ApStepTwo.create();
    }

    @Override
    protected boolean usesWholeDegrees() {
        return true;
    }

    @Override
    protected void prepareThermostatData() {

    }
}
