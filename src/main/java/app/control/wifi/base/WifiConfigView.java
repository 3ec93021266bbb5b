package app.control.wifi.base;

import app.ap.StepListener;
import app.mvp.device.DeviceView;
import manager.device.control.ControlManager;

/**
 * Device model that asks for energy use and reports each command's outcome to a step listener.
 */
public interface WifiConfigView extends DeviceView {
    void setStepListener(StepListener stepListener);

    /**
     * The network mode is chosen through ControlManager.NetworkMode; the meaning of period comes
     * from the caller.
     */
    void requestEnergy(String token, String deviceId, int period, ControlManager.NetworkMode networkMode);
}
