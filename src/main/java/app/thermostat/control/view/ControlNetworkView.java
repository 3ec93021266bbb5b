package app.thermostat.control.view;

import app.ap.StepListener;
import app.mvp.device.DeviceView;
import manager.device.control.ControlManager;

/**
 * Network-facing contract extended by the legacy gateway controller.
 */
public interface ControlNetworkView extends DeviceView {

    void showNetworkError(String errorMessage);

    void applyNetworkMode(ControlManager.NetworkMode networkMode);

    void applyDeviceSettings(StepListener stepListener);

    void showSignal(int wifiSignal);

    void showNetworkName(String networkName);
}
