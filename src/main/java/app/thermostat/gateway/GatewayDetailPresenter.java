/*
 * GatewayThermostatMonitor for the detail controller and view that adds hooks to open the program
 * and history screens.
 */
package app.thermostat.gateway;

import app.gateway.control.monitor.GatewayThermostatMonitor;

public abstract class GatewayDetailPresenter extends GatewayThermostatMonitor<GatewayDetailController, GatewayDetailView> {
    public abstract void openProgram();

    public abstract void openHistory();
}
