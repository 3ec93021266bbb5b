package app.control.thermostat.mvp;

import app.thermostat.control.view.ControlScreenState;

/**
 * View contract for the thermostat control screen, on top of the shared screen state.
 */
public interface ThermostatControlView extends ControlScreenState {
    void resetMode();

    void resetTimer();

    void showLoading();

    /**
     * The returned int is the unit code the view currently displays temperatures in.
     */
    int getTemperatureUnit();

    void refreshStatus();

    void showError();

    void showPower();

    /**
     * Sets the power indicator without toggling it, unlike showPower.
     */
    void setPowerState(boolean powerState);

    void showMode();

    void showTemperature();

    void showLock();
}
