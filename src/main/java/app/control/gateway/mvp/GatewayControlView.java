/*
 * Gateway view type that adds no methods to ControlNetworkView.
 */
package app.control.gateway.mvp;

import app.thermostat.control.view.ControlNetworkView;

public interface GatewayControlView extends ControlNetworkView {

}
