/*
 * Gives a legacy gateway step its own token, ids and network mode, plus one command: a history
 * request for a given period, sent through the inherited manager. setStepListener registers a
 * callback that forwards the manager's success or failure to the listener and drops the failure
 * step number. Any field not set before the request is sent as null.
 */
package app.ap.step.code;

import app.mvp.device.DeviceServiceModel;
import app.thermostat.gateway.legacy.LegacyGatewayController;
import app.ap.StepListener;
import manager.device.control.ControlCallback;
import manager.device.control.ControlManager;

/**
 * Step for legacy gateways; it keeps its own copy of the ids, separate from BaseApStep.
 */
public class ApStepCode extends DeviceServiceModel implements LegacyGatewayController {

    private StepListener stepListener;

    private String token;
    private String gatewayId;
    private String thermostatId;
    private ControlManager.NetworkMode networkMode;

    public static ApStepCode create() {
        ApStepCode presenter = new ApStepCode();
        return presenter;
    }

    @Override
    public void setStepListener(StepListener stepListener) {
        this.stepListener = stepListener;
        // The callback is registered even for a null listener, and results are then ignored.
        manager.setControlCallback(deviceCallback);
    }

    @Override
    public void setDeviceId(String gatewayId) {
        this.gatewayId = gatewayId;
    }

    @Override
    public void setNetworkMode(ControlManager.NetworkMode networkMode) {
        this.networkMode = networkMode;
    }

    @Override
    public void requestHistory(int period) {
        // period goes through unchanged, together with whatever token and ids are stored at the
        // moment this runs.
        manager.requestGatewayHistory(token, gatewayId, thermostatId, period, networkMode);
    }

    @Override
    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public void setThermostatId(String thermostatId) {
        this.thermostatId = thermostatId;
    }

    private ControlCallback deviceCallback = new ControlCallback() {
        @Override
        public void onSuccess() {
            if (stepListener == null) return;
            stepListener.onSuccess();
        }

        @Override
        public void onFailure(int step) {
            // The step number is not passed on.
            if (stepListener == null) return;
            stepListener.onFailure();
        }
    };

}
