package app.thermostat.device;

import app.thermostat.control.presenter.ThermostatProgramPresenter;

/**
 * Binds ThermostatProgramPresenter to the detail pair, adds the mode-type layout and declares the
 * fan and system mode choices, emergency heat included.
 */
public abstract class DeviceDetailPresenter extends ThermostatProgramPresenter<DeviceDetailController, DeviceDetailView> {
    public abstract void applySystemModeType();

    public abstract void setFanAuto();

    public abstract void setFanOn();

    public abstract void setModeAuto();

    public abstract void setModeHeat();

    public abstract void setModeCool();

    public abstract void setModeOff();

    public abstract void setModeEmergency();
}
