package app.ap.step.base;

import app.mvp.device.DeviceServiceModel;
import app.thermostat.gateway.base.GatewayBaseController;
import app.ap.StepListener;
import manager.device.control.ControlCallback;
import manager.device.control.ControlManager;

/**
 * Collects the SSID, password, bssid and network mode through setters, then sends commands that
 * carry all four.
 */
public class BaseApStep extends DeviceServiceModel implements GatewayBaseController {

    private StepListener stepListener;

    private String ssid;
    private String password;
    private String bssid;
    private ControlManager.NetworkMode networkMode;

    @Override
    public void setStepListener(StepListener stepListener) {
        this.stepListener = stepListener;
        manager.setControlCallback(deviceCallback);
    }

    @Override
    public void setToken(String networkName) {
        ssid = networkName;
    }

    @Override
    public void setDeviceId(String networkPassword) {
        password = networkPassword;
    }

    @Override
    public void setThermostatId(String gatewayAlias) {
        bssid = gatewayAlias;
    }

    @Override
    public void setNetworkMode(ControlManager.NetworkMode networkMode) {
        this.networkMode = networkMode;
    }

    @Override
    public void requestFullStatus() {
        manager.sendFinish(ssid, password, bssid, networkMode);
    }

    @Override
    public void powerOn() {
        manager.switchOn(ssid, password, bssid, networkMode);
    }

    @Override
    public void powerOff() {
        manager.switchOff(ssid, password, bssid, networkMode);
    }

    @Override
    public void setAway(boolean enable) {
        manager.sendLoading(ssid, password, bssid, enable, networkMode);
    }

    @Override
    public void setTargetTemperature(String appeals) {
        manager.sendSubtitle(ssid, password, bssid, appeals, networkMode);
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
