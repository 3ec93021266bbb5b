/*
 * Keeps a device context and turns schedule-program calls into manager requests, relaying outcomes
 * to the StepListener through networkListener once setStepListener has registered it. Token,
 * device id and network mode must be set before any request, because each request reads them at
 * call time. sendProgram is the only method that issues two requests, with a pause between them.
 */
package app.device.control.schedule;

import app.ap.StepListener;
import app.mvp.device.DeviceServiceModel;
import app.thermostat.control.view.ControlStatusModel;

import manager.device.control.ControlCallback;
import manager.device.control.ControlManager;

public class ScheduleControl extends DeviceServiceModel implements ControlStatusModel {
    protected String token;
    protected String deviceId;
    protected ControlManager.NetworkMode networkMode;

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

    public static ScheduleControl create() {
        return new ScheduleControl();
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
    public void requestProgram(int mode, int flag) {
        manager.requestProgram(token, deviceId, mode, flag, networkMode);
    }

    @Override
    public void sendProgram(int week, int mode, String program) {
        manager.sendProgram(token, deviceId, week, mode, program, networkMode);

        // The one-second sleep blocks the calling thread between sending the program and clearing
        // away mode; if interrupted, it prints the trace and still sends the away request.
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Runs after every program send, clearing away mode regardless of week, mode or program.
        manager.setAway(token, deviceId, false, networkMode);
    }

    @Override
    public void switchMultiNodeProgramOff() {

    }

    @Override
    public void switchProgramOff() {
        manager.turnProgramOff(token, deviceId, networkMode);
    }

    /**
     * Turns the device's program on: "07" with "1", the counterpart of disconnect's "0".
     */
    @Override
    public void switchProgramOn() {
        // Goes through ControlManager.getInstance() instead of the inherited manager, passing the
        // same stored context.
        ControlManager.getInstance().send(token, deviceId, "07", "1", networkMode);
    }

    @Override
    public void switchMultiNodeProgramOn() {
    }

    @Override
    public void setStepListener(StepListener callback) {
        this.callback = callback;

        manager.setControlCallback(networkListener);
    }
}
