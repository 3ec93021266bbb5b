package app.thermostat.gateway;

import app.thermostat.gateway.base.GatewayBaseView;

/**
 * Gateway view that adds list and refresh actions to GatewayBaseView.
 */
public interface GatewayView extends GatewayBaseView {
    void refreshGateway();

    void showLowPowerWarning();

    void hideLowPowerWarning();
}
