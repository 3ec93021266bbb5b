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
    public void applySettings(StepListener stepListener) {
        this.stepListener = stepListener;
    	manager.setControlCallback(deviceCallback);
    }

    @Override
    public void showLoading(String flag) {
        ssid = flag;
    }

    @Override
    public void setNetworkMode(ControlManager.NetworkMode networkMode) {
        this.networkMode = networkMode;
    }

    @Override
    public void showMessage(String messageID) {
        password = messageID;
    }

    @Override
    public void setRange(int period, int zone) {
        manager.requestGatewayProgram(ssid, password, bssid, period, zone, networkMode);
    }

    @Override
    public void setRangeLabel(int height, int days, String weekText) {
        manager.sendGatewayProgram(ssid, password, bssid, height, days, weekText, networkMode);
        try {
            Thread.sleep(1000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        manager.setGatewayThermostatAway(ssid, password, bssid, false, networkMode);
    }

    @Override
    public void disconnect() {
        manager.turnGatewayProgramOff(ssid, password, bssid, networkMode);
    }

    @Override
    public void connect() {
        // nothing to do here
    }

    @Override
    public void setAlias(String alias) {
        bssid = alias;
    }

    @Override
    public void stopPolling() {
        // nothing to do here
    }

    @Override
    public void startPolling() {
        manager.turnGatewayProgramOn(ssid, password, bssid, networkMode);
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
