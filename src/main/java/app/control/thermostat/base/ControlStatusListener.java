package app.control.thermostat.base;

/**
 * Adds mode and temperature change callbacks to the thermostat info contract.
 */
public interface ControlStatusListener extends ThermostatInfoView {
    void onModeChanged(int mode);

    void onTemperatureChanged(int temperature);
}
