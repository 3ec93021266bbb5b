package app.thermostat.control;

import app.thermostat.device.DeviceScheduleController;
import app.thermostat.device.DeviceSchedulePresenter;
import app.device.control.ControlTimer;

/**
 * Minimal presenter. updateTemperatureView deliberately does nothing, and all control goes
 * through the inherited behaviour.
 */
public class ThermostatMinimalPresenter extends DeviceSchedulePresenter {

    public static ThermostatMinimalPresenter create() {return new ThermostatMinimalPresenter();}

    @Override
    protected void updateTemperatureView() {


    }

    @Override
    public DeviceScheduleController getModel() {
        return ControlTimer.create();
    }
}
