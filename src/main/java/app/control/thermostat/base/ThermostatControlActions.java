package app.control.thermostat.base;

/**
 * A second selection set over ControlView, for screens with water heat, hybrid and four fan
 * speeds.
 */
public interface ThermostatControlActions extends ControlView {
    void selectModeHeat();

    void selectModeWaterHeat();

    void selectModeHybrid();

    void onLockToggle();

    void selectFanMiddle();

    void onTempDown();

    void selectModeCool();

    void selectFanAuto();
}
