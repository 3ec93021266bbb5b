package app.device.control;

import app.device.control.base.BaseControl;
import app.thermostat.device.DeviceScheduleControllerBase;

/**
 * Adds no members; inherits BaseControl's system and fan mode forwarding.
 */
public class ControlLock extends BaseControl implements DeviceScheduleControllerBase {

    public static ControlLock create() {
        return new ControlLock();
    }
}
