/*
 * Holds the token, gateway id, thermostat id and network mode for a setup step, and turns each
 * command into a call on the inherited manager with those four values. setStepListener registers
 * this step's callback with the manager, so the outcomes of commands reach the listener as plain
 * success or failure. The setters can run in any order, but each command reads the fields as they
 * are when it runs, so any value not yet set is passed as null.
 */
package app.ap.step.base;

import app.mvp.device.DeviceServiceModel;
import app.thermostat.gateway.base.GatewayBaseController;
import app.ap.StepListener;
import manager.device.control.ControlCallback;
import manager.device.control.ControlManager;

/**
 * Collects the token, gateway id, thermostat id and network mode through setters, then sends
 * commands that carry all four.
 */
public class BaseApStep extends DeviceServiceModel implements GatewayBaseController {

    private StepListener stepListener;

    private String token;
    private String gatewayId;
    private String thermostatId;
    private ControlManager.NetworkMode networkMode;

    @Override
    public void setStepListener(StepListener stepListener) {
        this.stepListener = stepListener;
        // deviceCallback is registered even when stepListener is null, and in that case the
        // callback drops every result.
        manager.setControlCallback(deviceCallback);
    }

    @Override
    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public void setDeviceId(String gatewayId) {
        this.gatewayId = gatewayId;
    }

    @Override
    public void setThermostatId(String thermostatId) {
        this.thermostatId = thermostatId;
    }

    @Override
    public void setNetworkMode(ControlManager.NetworkMode networkMode) {
        this.networkMode = networkMode;
    }

    @Override
    public void requestFullStatus() {
        manager.requestGatewayStatus(token, gatewayId, thermostatId, networkMode);
    }

    @Override
    public void powerOn() {
        manager.switchOn(token, gatewayId, thermostatId, networkMode);
    }

    @Override
    public void powerOff() {
        manager.switchOff(token, gatewayId, thermostatId, networkMode);
    }

    @Override
    public void setAway(boolean away) {
        manager.setGatewayThermostatAway(token, gatewayId, thermostatId, away, networkMode);
    }

    @Override
    public void setTargetTemperature(String temperature) {
        manager.setGatewayThermostatTemperature(token, gatewayId, thermostatId, temperature, networkMode);
    }

    /**
     * Built along with the instance, so it is already non-null when setStepListener hands it to
     * the manager.
     */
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
