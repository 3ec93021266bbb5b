package app.thermostat.device;

import app.control.thermostat.base.ThermostatInfoView;

/**
 * Info view that also sends a system mode.
 */
public interface DeviceDelayController extends ThermostatInfoView {

    void setSystemMode(int systemMode);
}
