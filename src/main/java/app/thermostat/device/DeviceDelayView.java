package app.thermostat.device;

import app.control.thermostat.base.ControlThermostatView;

/**
 * Mode screen: comfortable, automatic, day and night modes, the mode panel, the power switch and
 * the program row.
 */
public interface DeviceDelayView extends ControlThermostatView {

    void showDayMode();

    void showModePanel();

    void showComfortableMode();

    void showAutomaticMode();

    void showNightMode();

    void hideModePanel();

    void hidePowerSwitch();

    void showSubSettings();

    void setProgramEnabled(boolean enabled);

    /**
     * Lets the caller check whether the mode panel is open.
     */
    boolean isModePanelShown();
}
