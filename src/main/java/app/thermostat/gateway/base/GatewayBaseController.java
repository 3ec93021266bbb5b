/*
 * Adds a thermostat id setter to the ControlDeviceView device controls.
 */
package app.thermostat.gateway.base;

import app.thermostat.control.view.ControlDeviceView;

public interface GatewayBaseController extends ControlDeviceView {

    void setThermostatId(String thermostatId);
}
