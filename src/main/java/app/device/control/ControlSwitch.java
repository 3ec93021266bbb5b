/*
 * A factory-built BaseControl, forwarding system and fan mode too, typed as a DeviceController.
 */
package app.device.control;

import app.device.control.base.BaseControl;
import app.thermostat.device.DeviceController;

public class ControlSwitch extends BaseControl implements DeviceController {
    public static ControlSwitch create() {
        return new ControlSwitch();
    }
}
