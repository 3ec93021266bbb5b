package app.device.control.base;

import app.control.thermostat.base.ControlStatusListener;

/**
 * Adds system and fan mode forwarding to the stored device context.
 */
public class BaseControl extends BaseDeviceControl implements ControlStatusListener {

    @Override
    public void setSystemMode(int mode) {
        manager.setSystemMode(token, deviceId, mode, networkMode);
    }

    @Override
    public void setFanMode(int fanMode) {
        manager.setFanMode(token, deviceId, fanMode, networkMode);
    }
}
