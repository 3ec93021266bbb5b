package app.thermostat.control;

import app.thermostat.device.DeviceTimerController;
import app.thermostat.device.DeviceTimerPresenter;
import app.device.control.ControlFan;

/**
 * Presenter with an empty setupView, so no inherited view setup runs. canSendCommand is always
 * true.
 */
public class ThermostatLockedPresenter extends DeviceTimerPresenter{

    public static ThermostatLockedPresenter create() {return new ThermostatLockedPresenter();}

    @Override
    public DeviceTimerController getModel() {
        return ControlFan.create();
    }

    @Override
    protected void setupView() {

    }

    @Override
    protected boolean canSendCommand() {
        return true;
    }
}
