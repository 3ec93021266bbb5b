package app.thermostat.gateway;

import app.thermostat.gateway.base.GatewayBaseView;

/**
 * Gateway view that adds a detail refresh to GatewayBaseView.
 */
public interface GatewayDetailView extends GatewayBaseView {
    void refreshDetail();
}
