package app.control.thermostat.base;

/**
 * Command view for power, temperature, mode and lock, plus the queries the presenter checks first.
 */
public interface ControlView extends ControlThermostatView {
    void showPowerOn();

    void showPowerOff();

    void increaseTemperature();

    void decreaseTemperature();

    void switchMode();

    void toggleLock();

    void togglePower();

    /**
     * Lets callers read the current power state before toggling or showing power.
     */
    boolean isPowerOn();

    boolean isLocked();
}
