/*
 * Gateway control listener type that adds no methods to ControlActivityView.
 */
package app.control.gateway.mvp;

import app.thermostat.control.view.ControlActivityView;

public interface GatewayControlListener extends ControlActivityView {

}
