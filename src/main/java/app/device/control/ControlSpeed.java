/*
 * A factory-built BaseDeviceControl that forwards the shared device commands and adds the
 * DeviceTimerController type.
 */
package app.device.control;

import app.device.control.base.BaseDeviceControl;
import app.thermostat.device.DeviceTimerController;

public class ControlSpeed extends BaseDeviceControl implements DeviceTimerController {

    public static ControlSpeed create() {
        return new ControlSpeed();
    }
}
