/*
 * A factory-built BaseDeviceControl that forwards the shared device commands and adds the
 * DeviceHistoryController type.
 */
package app.device.control;

import app.device.control.base.BaseDeviceControl;
import app.thermostat.device.DeviceHistoryController;

public class ControlFan extends BaseDeviceControl implements DeviceHistoryController {

    public static ControlFan create() {
        return new ControlFan();
    }
}
