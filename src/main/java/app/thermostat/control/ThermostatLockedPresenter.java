package app.thermostat.control;

import app.thermostat.device.DeviceTimerController;
import app.thermostat.device.DeviceTimerPresenter;
import app.device.control.ControlSpeed;

/**
 * Presenter with an empty setupView, so no inherited view setup runs. Temperatures step by whole
 * degrees.
 */
public class ThermostatLockedPresenter extends DeviceTimerPresenter{

    public static ThermostatLockedPresenter create() {return new ThermostatLockedPresenter();}

    @Override
    public DeviceTimerController getModel() {
        return ControlSpeed.create();
    }

    @Override
    protected void setupView() {

    }

    @Override
    protected boolean usesWholeDegrees() {
        return true;
    }
}
