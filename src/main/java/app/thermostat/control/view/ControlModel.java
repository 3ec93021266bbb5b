package app.thermostat.control.view;

/**
 * Adds the thermostat id of a gateway thermostat on top of ControlDeviceModel.
 */
public interface ControlModel extends ControlDeviceModel {
    void setThermostatId(String thermostatId);
}
