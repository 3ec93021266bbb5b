/*
 * Stores a device context through setters and uses it to ask the inherited manager for history;
 * results reach the StepListener through the listener that setStepListener registers. The context
 * must be set before requestHistory, which reads the fields at call time.
 */
package app.device.control.mode;

import app.ap.StepListener;
import app.control.gateway.mvp.GatewayControlView;
import app.mvp.device.DeviceServiceModel;

import manager.device.control.ControlCallback;
import manager.device.control.ControlManager;

public class ModeSettingControl extends DeviceServiceModel implements GatewayControlView {
    private StepListener callback;

    /**
     * Results reach whichever StepListener setStepListener stored last; codes are dropped.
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

    /**
     * These context fields are this class's own copy, separate from BaseDeviceControl's, and stay
     * null until their setters run.
     */
    private String token;
    private String deviceId;
    private ControlManager.NetworkMode networkMode;

    public static ModeSettingControl create() {
        return new ModeSettingControl();
    }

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
    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public void requestHistory(int period) {
        // The period is passed through unchanged; nothing here checks its range.
        manager.requestHistory(token, deviceId, period, networkMode);
    }
}
