package app.thermostat.control.view;

import app.ap.StepListener;
import app.mvp.device.DeviceView;
import manager.device.control.ControlManager;

/**
 * Network-facing contract extended by the legacy gateway controller.
 */
public interface ControlNetworkView extends DeviceView {

    void setToken(String token);

    void setNetworkMode(ControlManager.NetworkMode networkMode);

    void setStepListener(StepListener stepListener);

    void requestHistory(int period);

    void setDeviceId(String deviceId);
}
