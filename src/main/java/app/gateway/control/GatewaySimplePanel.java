package app.gateway.control;

import app.ap.step.ApStepTwo;
import app.thermostat.gateway.GatewayEditController;
import app.thermostat.gateway.GatewayEditPresenter;

/**
 * Edit presenter with refreshing turned off, so onRefresh is left empty on purpose.
 */
public class GatewaySimplePanel extends GatewayEditPresenter {
    public static GatewaySimplePanel create() {
        return new GatewaySimplePanel();
    }

    @Override
    public GatewayEditController createPresenter() {
        return ApStepTwo.create();
    }

    @Override
    protected boolean isRefreshDisabled() {
        return true;
    }

    @Override
    protected void onRefresh() {

    }
}
