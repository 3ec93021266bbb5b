package app.thermostat.device;

import app.control.thermostat.base.ControlThermostatView;

/**
 * Adds showing the sub-settings row to ControlThermostatView.
 */
public interface DeviceHistoryView extends ControlThermostatView {
    void showSubSettings();
}
