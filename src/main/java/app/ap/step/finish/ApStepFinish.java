package app.ap.step.finish;

import app.mvp.device.DeviceServiceModel;
import app.thermostat.control.view.ControlModel;
import app.ap.StepListener;
import manager.device.control.ControlCallback;
import manager.device.control.ControlManager;

/**
 * Final step: sends range and label commands, then turns off loading.
 */
public class ApStepFinish extends DeviceServiceModel implements ControlModel {
	
	private StepListener stepListener;

    protected String ssid;
    protected String password;
    protected String bssid;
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
    public void setToken(String flag) {
        ssid = flag;
    }

    @Override
    public void setNetworkMode(ControlManager.NetworkMode networkMode) {
        this.networkMode = networkMode;
    }

    @Override
    public void setDeviceId(String messageID) {
        password = messageID;
    }

    @Override
    public void requestProgram(int period, int zone) {
        manager.sendRange(ssid, password, bssid, period, zone, networkMode);
    }

    @Override
    public void sendProgram(int height, int days, String weekText) {
        manager.sendRangeLabel(ssid, password, bssid, height, days, weekText, networkMode);
        try {
            Thread.sleep(1000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        manager.sendLoading(ssid, password, bssid, false, networkMode);
    }

    @Override
    public void switchProgramOff() {
        manager.sendDisconnect(ssid, password, bssid, networkMode);
    }

    @Override
    public void switchMultiNodeProgramOff() {
        // nothing to do here
    }

    @Override
    public void setThermostatId(String alias) {
        bssid = alias;
    }

    @Override
    public void switchMultiNodeProgramOn() {
        // nothing to do here
    }

    @Override
    public void switchProgramOn() {
        manager.sendPollingStart(ssid, password, bssid, networkMode);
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
