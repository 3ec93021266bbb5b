package app.device.control;

import app.device.control.base.BaseControl;
import app.thermostat.device.DeviceScheduleController;

/**
 * Adds no members; inherits BaseControl's system and fan mode forwarding.
 */
public class ControlTimer extends BaseControl implements DeviceScheduleController {
    public static ControlTimer create() {
        return new ControlTimer();
    }
}
