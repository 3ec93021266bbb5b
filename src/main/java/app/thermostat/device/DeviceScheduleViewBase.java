package app.thermostat.device;

import app.control.thermostat.base.ThermostatControlActions;

/**
 * Adds time picker and schedule save and delete actions.
 */
public interface DeviceScheduleViewBase extends ThermostatControlActions {

    void hideTimePicker();

    void showTimePicker();

    void deleteSchedule();

    void saveSchedule();

    /**
     * Lets the caller check the chosen time before saving the schedule.
     */
    boolean isTimeValid();
}
