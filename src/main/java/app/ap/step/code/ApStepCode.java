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
    public void applyDeviceSettings(StepListener stepListener) {
        this.stepListener = stepListener;
        manager.setControlCallback(deviceCallback);
    }

    @Override
    public void showNetworkName(String gatewayId) {
        this.gatewayId = gatewayId;
    }

    @Override
    public void applyNetworkMode(ControlManager.NetworkMode networkMode) {
        this.networkMode = networkMode;
    }

    @Override
    public void showSignal(int period) {
        manager.requestGatewayHistory(token, gatewayId, thermostatId, period, networkMode);
    }

    @Override
    public void showNetworkError(String token) {
        this.token = token;
    }

    @Override
    public void setLegacyId(String thermostatId) {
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
            if (stepListener == null) return;
            stepListener.onFailure();
        }
    };

}
