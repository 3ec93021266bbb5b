package app.thermostat.device;

import app.control.thermostat.base.ControlThermostatView;

/**
 * Delay screen with picker, countdown and run-state actions.
 */
public interface DeviceDelayView extends ControlThermostatView {

    void hideDelayPicker();

    void startDelay();

    void resetDelay();

    void showCountdown();

    void hideCountdown();

    void cancelDelay();

    void showDelayPicker();

    void refreshDelay();

    void setDelayActive(boolean active);

    /**
     * Lets the caller check whether a delay is still running.
     */
    boolean isDelayRunning();
}
