package app.control.thermostat.base;

/**
 * Adds system mode and fan mode commands to the thermostat info contract.
 */
public interface ControlStatusListener extends ThermostatInfoView {
    void setSystemMode(int mode);

    void setFanMode(int fanMode);
}
