package app.thermostat.control.view;

/**
 * Adds alias setting on top of ControlDeviceModel.
 */
public interface ControlModel extends ControlDeviceModel {
    void setAlias(String alias);
}
