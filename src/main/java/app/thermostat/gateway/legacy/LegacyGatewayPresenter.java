/*
 * BindPresenter that pairs the legacy gateway controller and view and declares nothing.
 */
package app.thermostat.gateway.legacy;

import app.device.bind.BindPresenter;

public abstract class LegacyGatewayPresenter extends BindPresenter<LegacyGatewayController, LegacyGatewayView> {
}
