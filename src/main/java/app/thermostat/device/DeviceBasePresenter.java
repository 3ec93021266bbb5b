package app.thermostat.device;

import app.thermostat.control.presenter.ThermostatProgramPresenter;

/**
 * Binds ThermostatProgramPresenter to the device controller and view pair, and declares the fan
 * and system mode choices of the basic screen.
 */
public abstract class DeviceBasePresenter extends ThermostatProgramPresenter<DeviceController, DeviceView> {

    public abstract void setFanAuto();

    public abstract void setFanOn();

    public abstract void setModeAuto();

    public abstract void setModeHeat();

    public abstract void setModeCool();

    public abstract void setModeOff();
}
