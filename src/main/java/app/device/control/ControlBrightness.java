package app.device.control;

import app.device.control.base.BaseDeviceControl;
import app.thermostat.device.DeviceModeController;

/**
 * Adds no members; BaseControl's system and fan mode handlers are not inherited.
 */
public class ControlBrightness extends BaseDeviceControl implements DeviceModeController {

    public static ControlBrightness create() {
        return new ControlBrightness();
    }
}
