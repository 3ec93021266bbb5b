/*
 * GatewayThermostatMonitor for GatewayController and GatewayView that adds program and history
 * navigation hooks.
 */
package app.thermostat.gateway;

import app.gateway.control.monitor.GatewayThermostatMonitor;

public abstract class GatewayPresenter extends GatewayThermostatMonitor<GatewayController, GatewayView> {

    public abstract void openProgram();

    public abstract void openHistory();

}
