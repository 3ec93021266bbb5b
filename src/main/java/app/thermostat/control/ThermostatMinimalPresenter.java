package app.thermostat.control;

import app.thermostat.device.DeviceScheduleController;
import app.thermostat.device.DeviceScheduleControllerBase;
import app.device.control.ControlTemperature;

/**
 * Minimal presenter. setDelayTime deliberately does nothing, and all control goes through the
 * inherited behaviour.
 */
public class ThermostatMinimalPresenter extends DeviceScheduleControllerBase {

    public static ThermostatMinimalPresenter create() {return new ThermostatMinimalPresenter();}

    @Override
    public void setDelayTime() {


    }

    @Override
    public DeviceScheduleController getModel() {
        return ControlTemperature.create();
    }
}
