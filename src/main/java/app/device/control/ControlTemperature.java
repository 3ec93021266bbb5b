/*
 * A BaseDeviceControl typed as a DeviceDelayController that adds system mode forwarding but,
 * unlike the BaseControl subclasses, no fan mode handler.
 */
package app.device.control;

import app.device.control.base.BaseDeviceControl;
import app.thermostat.device.DeviceDelayController;

public class ControlTemperature extends BaseDeviceControl implements DeviceDelayController {

    public static ControlTemperature create() {
        return new ControlTemperature();
    }


    @Override
    public void setSystemMode(int mode) {
        manager.setSystemMode(token, deviceId, mode, networkMode);
    }
}
