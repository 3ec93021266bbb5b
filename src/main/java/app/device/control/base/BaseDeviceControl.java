package app.device.control.base;

import app.ap.StepListener;
import app.control.thermostat.base.ThermostatInfoView;
import app.mvp.device.DeviceServiceModel;

import manager.device.control.ControlCallback;
import manager.device.control.ControlManager;

/**
 * Keeps device context from view calls and passes it on every manager request.
 */
public class BaseDeviceControl extends DeviceServiceModel implements ThermostatInfoView {
    protected String deviceId;
    protected String deviceType;
    protected ControlManager.NetworkMode networkMode;

    private StepListener callback;

    /**
     * Relays manager results to the last StepListener; the failure code is dropped.
     */
    private ControlCallback networkListener = new ControlCallback() {
        @Override
        public void onSuccess() {
            if (callback != null) {
                callback.onSuccess();
            }
        }

        @Override
        public void onFailure(int failedCode) {
            if (callback != null) {
                callback.onFailure();
            }
        }
    };

    @Override
    public void showDeviceSettings(StepListener callback) {
        this.callback = callback;

        manager.setControlCallback(networkListener);
    }

    @Override
    public void showMessage(String deviceType) {
        this.deviceType = deviceType;
    }

    @Override
    public void showNetworkMode(ControlManager.NetworkMode networkMode) {
        this.networkMode = networkMode;
    }

    @Override
    public void setLoading(boolean loading) {
        manager.setAway(deviceId, deviceType, loading, networkMode);
    }

    @Override
    public void showTitle(String title) {
        this.deviceId = title;
    }

    @Override
    public void showSubtitle(String subtitle) {
        manager.setTargetTemperature(deviceId, deviceType, subtitle, networkMode);
    }

    @Override
    public void showProgress() {
        manager.powerOn(deviceId, deviceType, networkMode);
    }

    @Override
    public void hideProgress() {
        manager.powerOff(deviceId, deviceType, networkMode);
    }

    @Override
    public void finishScreen() {
        manager.requestStatus(deviceId, deviceType, networkMode);
    }
}
