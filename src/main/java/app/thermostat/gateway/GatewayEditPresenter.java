/*
 * GatewayThermostatMonitor bound to the edit controller and view that declares nothing else.
 */
package app.thermostat.gateway;

import app.gateway.control.monitor.GatewayThermostatMonitor;

public abstract class GatewayEditPresenter extends GatewayThermostatMonitor<GatewayEditController, GatewayEditView> {
}
