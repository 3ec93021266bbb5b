package app.thermostat.device;

import app.control.thermostat.base.ControlActionsView;

/**
 * Adds the system mode sets offered per mode type, and emergency heat, to ControlActionsView.
 */
public interface DeviceDetailView extends ControlActionsView {

    void showModesWithoutEmergency();

    void selectModeEmergency();

    void showModesWithoutAuto();

    void showModesWithoutAutoAndEmergency();

    void showAllModes();

}
