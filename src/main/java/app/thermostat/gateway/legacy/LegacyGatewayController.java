/*
 * ControlNetworkView history model plus a thermostat id setter.
 */
package app.thermostat.gateway.legacy;

import app.thermostat.control.view.ControlNetworkView;

public interface LegacyGatewayController extends ControlNetworkView {
    void setThermostatId(String thermostatId);
}
