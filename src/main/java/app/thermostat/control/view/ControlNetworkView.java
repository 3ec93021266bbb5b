package app.thermostat.control.view;

import app.ap.StepListener;
import app.mvp.device.DeviceView;
import manager.device.control.ControlManager;

/**
 * History model contract: token, device id, network mode, step listener and the history request;
 * the thermostat and gateway history models extend it.
 */
public interface ControlNetworkView extends DeviceView {

    void setToken(String token);

    void setNetworkMode(ControlManager.NetworkMode networkMode);

    void setStepListener(StepListener stepListener);

    void requestHistory(int period);

    void setDeviceId(String deviceId);
}
