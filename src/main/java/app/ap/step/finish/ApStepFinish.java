/*
 * Runs thermostat program commands for a gateway thermostat through the inherited manager: request
 * a program, send one, or switch programs on or off, each with the stored token, ids and network
 * mode. setStepListener registers a callback that forwards the manager's outcomes to the listener
 * as success or failure. Sending a program blocks the caller for one second and then sends away
 * set to false for the same thermostat. Both multi-node switches do nothing here.
 */
package app.ap.step.finish;

import app.mvp.device.DeviceServiceModel;
import app.thermostat.control.view.ControlModel;
import app.ap.StepListener;
import manager.device.control.ControlCallback;
import manager.device.control.ControlManager;

public class ApStepFinish extends DeviceServiceModel implements ControlModel {
	
	private StepListener stepListener;

    /**
     * These fields are protected, so subclasses and the package can change them without going
     * through the setters.
     */
    protected String token;
    protected String gatewayId;
    protected String thermostatId;
    protected ControlManager.NetworkMode networkMode;

    public static ApStepFinish create() {
    	ApStepFinish presenter = new ApStepFinish();
        return presenter;
    }

    @Override
    public void setStepListener(StepListener stepListener) {
        this.stepListener = stepListener;
    	manager.setControlCallback(deviceCallback);
    }

    @Override
    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public void setNetworkMode(ControlManager.NetworkMode networkMode) {
        this.networkMode = networkMode;
    }

    @Override
    public void setDeviceId(String gatewayId) {
        this.gatewayId = gatewayId;
    }

    @Override
    public void requestProgram(int mode, int flag) {
        // mode and flag are passed to the manager unchanged.
        manager.requestGatewayProgram(token, gatewayId, thermostatId, mode, flag, networkMode);
    }

    @Override
    public void sendProgram(int week, int mode, String program) {
        manager.sendGatewayProgram(token, gatewayId, thermostatId, week, mode, program, networkMode);
        // Blocks the calling thread for one second, so the away command goes out at least a second
        // after the program.
        try {
            Thread.sleep(1000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Sends away as false after every program send, whatever away state was set before.
        manager.setGatewayThermostatAway(token, gatewayId, thermostatId, false, networkMode);
    }

    @Override
    public void switchProgramOff() {
        manager.turnGatewayProgramOff(token, gatewayId, thermostatId, networkMode);
    }

    @Override
    public void switchMultiNodeProgramOff() {
        // nothing to do here
    }

    @Override
    public void setThermostatId(String thermostatId) {
        this.thermostatId = thermostatId;
    }

    @Override
    public void switchMultiNodeProgramOn() {
        // nothing to do here
    }

    @Override
    public void switchProgramOn() {
        manager.turnGatewayProgramOn(token, gatewayId, thermostatId, networkMode);
    }

    private ControlCallback deviceCallback = new ControlCallback() {
        @Override
        public void onSuccess() {
            if (stepListener == null) return;
            stepListener.onSuccess();
        }

        @Override
        public void onFailure(int step) {
            // The failure step number is discarded before the listener is told.
            if (stepListener == null) return;
            stepListener.onFailure();
        }
    };

}
