package app.thermostat.device;

import app.control.thermostat.base.ThermostatControlActions;

/**
 * Adds the "more" panel and the choice of which system modes are offered.
 */
public interface DeviceScheduleViewBase extends ThermostatControlActions {

    void showMorePanel();

    void hideMorePanel();

    void showHeatAndCoolModes();

    void showAllModes();

    /**
     * Lets the caller check whether the "more" panel is open.
     */
    boolean isMorePanelShown();
}
