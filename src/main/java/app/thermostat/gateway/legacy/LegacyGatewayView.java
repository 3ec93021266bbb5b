/*
 * ControlActivityView history screen that also supplies the thermostat id.
 */
package app.thermostat.gateway.legacy;

import app.thermostat.control.view.ControlActivityView;

public interface LegacyGatewayView extends ControlActivityView {

    String getThermostatId();
}
