package app.control.thermostat.base;

/**
 * Extends ControlView with user actions, a toast message and start and stop of control.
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
     * startControl and stopControl are meant to be called in pairs around active control.
     */
    void startControl();

    void stopControl();
}
