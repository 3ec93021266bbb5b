package app.thermostat.gateway;

import app.thermostat.gateway.base.GatewayBaseView;

/**
 * Gateway view that adds the sub-settings row to GatewayBaseView.
 */
public interface GatewayDetailView extends GatewayBaseView {
    void showSubSettings();
}
