/*
 * Relays energy requests to the inherited manager and the outcome to a StepListener. Unlike the
 * other controls, it keeps no device context: each requestEnergy call carries its own token,
 * device id and network mode.
 */
package app.device.control.network;

import app.ap.StepListener;
import app.control.wifi.base.WifiConfigView;
import app.mvp.device.DeviceServiceModel;

import manager.device.control.ControlCallback;
import manager.device.control.ControlManager;

/**
 * Passes energy requests to the manager and results to the step listener.
 */
public class NetworkConfigControl extends DeviceServiceModel implements WifiConfigView {
    private StepListener callback;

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

    public static NetworkConfigControl create() {
        return new NetworkConfigControl();
    }

    @Override
    public void setStepListener(StepListener callback) {
        this.callback = callback;

        // Registration happens on every call, so the manager is handed this instance's listener
        // each time a StepListener is set.
        manager.setControlCallback(networkListener);
    }

    @Override
    public void requestEnergy(String token, String deviceId, int period, ControlManager.NetworkMode networkMode) {
        manager.requestEnergy(token, deviceId, period, networkMode);
    }

}
