/*
 * Device control contract: setters configure the step listener, network mode, device id and token,
 * and the rest power the thermostat on or off, set away and the target temperature, or request
 * full status.
 */
package app.thermostat.control.view;

import app.ap.StepListener;
import app.mvp.device.DeviceView;
import manager.device.control.ControlManager;

public interface ControlDeviceView extends DeviceView {

    void setNetworkMode(ControlManager.NetworkMode networkMode);

    void setAway(boolean away);

    void requestFullStatus();

    void setStepListener(StepListener stepListener);

    void setToken(String token);

    void setTargetTemperature(String temperature);

    void setDeviceId(String deviceId);

    void powerOn();

    void powerOff();
}
