package app.device.control.base;

import app.control.thermostat.base.ControlStatusListener;

/**
 * Adds mode and temperature forwarding to the stored device context.
 */
public class BaseControl extends BaseDeviceControl implements ControlStatusListener {

    @Override
    public void onModeChanged(int mode) {
        manager.setSystemMode(token, deviceId, mode, networkMode);
    }

    @Override
    public void onTemperatureChanged(int fanMode) {
        manager.setFanMode(token, deviceId, fanMode, networkMode);
    }
}
