package app.thermostat.control.view;

import app.ap.StepListener;
import app.mvp.device.DeviceView;
import manager.device.control.ControlManager;

/**
 * Extends DeviceView, so a model here also satisfies the device view contract.
 */
public interface ControlDeviceModel extends DeviceView {
    void applySettings(StepListener stepListener);

    void setNetworkMode(ControlManager.NetworkMode networkMode);

    void showMessage(String alias);

    void showLoading(String message);

    void connect();

    void disconnect();

    void setRangeLabel(int min, int max, String unit);

    void startPolling();

    void stopPolling();

    void setRange(int min, int max);
}
