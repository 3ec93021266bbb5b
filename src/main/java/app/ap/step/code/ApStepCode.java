package app.ap.step.code;

import app.mvp.device.DeviceServiceModel;
import app.thermostat.gateway.legacy.LegacyGatewayController;
import app.ap.StepListener;
import manager.device.control.ControlCallback;
import manager.device.control.ControlManager;

/**
 * Step for legacy gateways; it keeps its own copy of the credentials, separate from BaseApStep.
 */
public class ApStepCode extends DeviceServiceModel implements LegacyGatewayController {

    private StepListener stepListener;

    private String ssid;
    private String password;
    private String bssid;
    private ControlManager.NetworkMode networkMode;

    public static ApStepCode create() {
        ApStepCode presenter = new ApStepCode();
        return presenter;
    }

    @Override
    public void setStepListener(StepListener stepListener) {
        this.stepListener = stepListener;
        manager.setControlCallback(deviceCallback);
    }

    @Override
    public void setDeviceId(String networkName) {
        password = networkName;
    }

    @Override
    public void setNetworkMode(ControlManager.NetworkMode networkMode) {
        this.networkMode = networkMode;
    }

    @Override
    public void requestHistory(int signalLevel) {
        manager.sendSignal(ssid, password, bssid, signalLevel, networkMode);
    }

    @Override
    public void setToken(String networkPassword) {
        ssid = networkPassword;
    }

    @Override
    public void setThermostatId(String legacyId) {
        bssid = legacyId;
    }

    private ControlCallback deviceCallback = new ControlCallback() {
        @Override
        public void onSuccess() {
            if (stepListener == null) return;
            stepListener.onSuccess();
        }

        @Override
        public void onFailure(int step) {
            if (stepListener == null) return;
            stepListener.onFailure();
        }
    };

}
