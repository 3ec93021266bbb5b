/*
 * ControlScreenView plus the thermostat id; GatewaySettingsView extends it.
 */
package app.thermostat.control.view;

public interface ControlScreen extends ControlScreenView {

    String getThermostatId();
}
