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
    public void setStepListener(StepListener callback) {
        this.callback = callback;

        manager.setControlCallback(networkListener);
    }

    @Override
    public void setDeviceId(String deviceType) {
        this.deviceType = deviceType;
    }

    @Override
    public void setNetworkMode(ControlManager.NetworkMode networkMode) {
        this.networkMode = networkMode;
    }

    @Override
    public void setAway(boolean loading) {
        manager.setLoading(deviceId, deviceType, loading, networkMode);
    }

    @Override
    public void setToken(String title) {
        this.deviceId = title;
    }

    @Override
    public void setTargetTemperature(String subtitle) {
        manager.setSubtitle(deviceId, deviceType, subtitle, networkMode);
    }

    @Override
    public void powerOn() {
        manager.showProgress(deviceId, deviceType, networkMode);
    }

    @Override
    public void powerOff() {
        manager.hideProgress(deviceId, deviceType, networkMode);
    }

    @Override
    public void requestFullStatus() {
        manager.connect(deviceId, deviceType, networkMode);
    }
}
