package app.thermostat.device;

import app.control.thermostat.base.ControlActionsView;

/**
 * Adds chart, schedule and history display toggles to ControlActionsView.
 */
public interface DeviceDetailView extends ControlActionsView {

    void showChart();

    void hideChart();

    void showSchedule();

    void hideSchedule();

    void showHistory();

}
