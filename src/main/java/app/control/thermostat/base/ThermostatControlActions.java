package app.control.thermostat.base;

/**
 * A second action set over ControlView that also covers fan selection.
 */
public interface ThermostatControlActions extends ControlView {
    void onPowerToggle();

    void onModeSelect();

    void onFanSelect();

    void onLockToggle();

    void onTempUp();

    void onTempDown();

    void selectModeCool();

    void selectFanAuto();
}
