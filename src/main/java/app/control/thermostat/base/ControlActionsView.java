package app.control.thermostat.base;

/**
 * Extends ControlView with user actions, a toast message and the cool and fan-auto selections.
 */
public interface ControlActionsView extends ControlView {
    void onSwitchOn();

    void onSwitchOff();

    void onSetTimer();

    void onOpenSchedule();

    void onSaveSettings();

    void onRefreshData();

    void showToast(String message);

    /**
     * Mark cool as the selected system mode and auto as the selected fan mode.
     */
    void selectModeCool();

    void selectFanAuto();
}
