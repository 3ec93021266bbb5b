package app.thermostat.device;

import app.thermostat.control.presenter.ThermostatStatePresenter;

/**
 * Binds ThermostatStatePresenter to the delay pair and declares the mode panel, the three mode
 * choices and the program page of the screen.
 */
public abstract class ThermostatBaseFreeProgramPresenter extends ThermostatStatePresenter<DeviceDelayController, DeviceDelayView> {

    public abstract void openProgram();

    public abstract void setModeAutomatic();

    public abstract void setModeComfortable();

    public abstract void setModeDayAndNight();

    /**
     * Opens or closes the panel that holds the three mode choices.
     */
    public abstract void toggleModePanel();
}
