package app.device.control;

import app.device.control.base.BaseControl;
import app.thermostat.device.DeviceDetailController;

/**
 * Adds no members; inherits BaseControl's system and fan mode forwarding.
 */
public class ControlMode extends BaseControl implements DeviceDetailController {
    public static ControlMode create() {
        return new ControlMode();
    }
}
