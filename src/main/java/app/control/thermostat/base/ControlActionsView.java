package app.control.thermostat.base;

/**
 * Extends ControlView with the system mode and fan selections, the run mode text and the power
 * switch.
 */
public interface ControlActionsView extends ControlView {
    void selectModeHeat();

    void hidePowerSwitch();

    void selectModeAuto();

    void selectModeOff();

    void hideRunMode();

    void selectFanOn();

    void showRunMode(String message);

    /**
     * Mark cool as the selected system mode and auto as the selected fan mode.
     */
    void selectModeCool();

    void selectFanAuto();
}
