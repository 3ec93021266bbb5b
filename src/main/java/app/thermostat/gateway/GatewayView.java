package app.thermostat.gateway;

import app.thermostat.gateway.base.GatewayBaseView;

/**
 * Gateway view that adds the sub-settings row and the low-battery warning to GatewayBaseView.
 */
public interface GatewayView extends GatewayBaseView {
    void showSubSettings();

    void showLowPowerWarning();

    void hideLowPowerWarning();
}
