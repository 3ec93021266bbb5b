package app.control.thermostat.mvp;

import app.thermostat.control.view.ControlScreenState;

/**
 * View contract for the free program screen (four or six periods, 5+2, 5+1+1 or 7-day modes, heat
 * or cold), on top of the shared screen state.
 */
public interface ThermostatControlView extends ControlScreenState {
    void hideSevenDayModes();

    void hideProgramSwitch();

    void showSixPeriods();

    /**
     * The heat (1) or cold (0) program the screen was opened for.
     */
    int getHeatOrCold();

    void showColdSelected();

    void showMode511();

    void showMode52();

    /**
     * Enables or disables the program mode label.
     */
    void setProgramModeEnabled(boolean enabled);

    void showHeatSelected();

    void showFourPeriods();

    void showMode7();
}
