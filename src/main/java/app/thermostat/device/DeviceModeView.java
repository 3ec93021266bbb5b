package app.thermostat.device;

import app.control.thermostat.base.ControlThermostatView;

/**
 * Adds a mode refresh to ControlThermostatView.
 */
public interface   DeviceModeView extends ControlThermostatView {
    void refreshMode();
}
