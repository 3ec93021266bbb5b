package app.device.control.base;

import app.control.thermostat.base.ControlStatusListener;

/**
 * Adds mode and temperature forwarding to the stored device context.
 */
public class BaseControl extends BaseDeviceControl implements ControlStatusListener {

    @Override
    public void onModeChanged(int changedValue) {
        manager.setSystemMode(deviceId, deviceType, changedValue, networkMode);
    }

    @Override
    public void onTemperatureChanged(int targetTemperature) {
        manager.setFanMode(deviceId, deviceType, targetTemperature, networkMode);
    }
}
