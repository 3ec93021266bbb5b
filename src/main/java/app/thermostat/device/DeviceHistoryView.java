package app.thermostat.device;

import app.control.thermostat.base.ControlThermostatView;

/**
 * Adds a history refresh to ControlThermostatView.
 */
public interface DeviceHistoryView extends ControlThermostatView {
    void refreshHistory();
}
