/*
 * Holds one device's context (token, device id, network mode), set through setters, and forwards
 * each thermostat command to the inherited manager with that context. The setters must run before
 * any command, since each command reads the fields at call time and would otherwise pass nulls.
 * Results come back only through networkListener, which setStepListener registers on the manager
 * and which relays them to the stored StepListener.
 */
package app.device.control.base;

import app.ap.StepListener;
import app.control.thermostat.base.ThermostatInfoView;
import app.mvp.device.DeviceServiceModel;

import manager.device.control.ControlCallback;
import manager.device.control.ControlManager;

public class BaseDeviceControl extends DeviceServiceModel implements ThermostatInfoView {
    /**
     * Protected so subclasses such as BaseControl can pass the same context in their own
     * forwarding methods.
     */
    protected String token;
    protected String deviceId;
    protected ControlManager.NetworkMode networkMode;

    private StepListener callback;

    /**
     * Relays manager outcomes to the StepListener and drops the failure code; if no listener is
     * stored, the outcome is ignored.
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
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public void setNetworkMode(ControlManager.NetworkMode networkMode) {
        this.networkMode = networkMode;
    }

    @Override
    public void setAway(boolean away) {
        manager.setAway(token, deviceId, away, networkMode);
    }

    @Override
    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public void setTargetTemperature(String temperature) {
        manager.setTargetTemperature(token, deviceId, temperature, networkMode);
    }

    @Override
    public void powerOn() {
        manager.powerOn(token, deviceId, networkMode);
    }

    @Override
    public void powerOff() {
        manager.powerOff(token, deviceId, networkMode);
    }

    @Override
    public void requestFullStatus() {
        manager.requestStatus(token, deviceId, networkMode);
    }
}
