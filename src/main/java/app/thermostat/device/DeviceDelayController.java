package app.thermostat.device;

import app.control.thermostat.base.ThermostatInfoView;

/**
 * Info view that also accepts a delay time.
 */
public interface DeviceDelayController extends ThermostatInfoView {

    void setDelayTime(int delayTime);
}
