/*
 * Runs a screen whose setupView only shows sub-settings and skips the inherited setup, with
 * usesWholeDegrees false. openProgram fills a ThermostatProgramInfo from the thermostat state,
 * with min and max limits chosen by unit. It then picks the editor by device type: 6 opens the
 * free editor and 7 the fixed one. openHistory passes the device id, network mode and token to the
 * history fragment.
 */
package app.thermostat.control;

import com.talvefen.saswell.model.domain.HistoryInfo;
import com.talvefen.saswell.model.domain.ThermostatProgramInfo;
import com.talvefen.saswell.ui.fragment.control.thermostat.history.ThermostatHistoryFragment;
import com.talvefen.saswell.ui.fragment.control.thermostat.program.ThermostatProgramFixFragment;
import com.talvefen.saswell.ui.fragment.control.thermostat.program.ThermostatProgramFreeFragment;

import app.thermostat.device.DeviceModeController;
import app.thermostat.device.DeviceModePresenter;
import app.thermostat.device.DeviceModeView;
import app.device.control.ControlBrightness;

/**
 * Presenter that routes openProgram to the program editor and openHistory to history.
 * Temperatures step by half degrees.
 */
public class ThermostatProgramPresenter extends DeviceModePresenter {

    public static ThermostatProgramPresenter create() {return new ThermostatProgramPresenter();}

    @Override
    public DeviceModeController getModel() {
        return ControlBrightness.create();
    }

    @Override
    protected void setupView() {
        // super.setupView is not called, so no inherited view setup runs.
        view.showSubSettings();
    }

    @Override
    public void openHistory() {
        HistoryInfo historyInfo = new HistoryInfo();
        historyInfo.deviceId = thermostat.deviceId;
        historyInfo.networkMode = view.getNetworkMode();
        historyInfo.token = view.getToken();
        view.startFragment(ThermostatHistoryFragment.newInstance(historyInfo));
    }

    @Override
    public void openProgram() {
        ThermostatProgramInfo programInfo = new ThermostatProgramInfo();
        programInfo.deviceId = thermostat.deviceId;
        programInfo.deviceType = thermostat.deviceType;
        programInfo.mNetworkMode = view.getNetworkMode();
        programInfo.token = view.getToken();
        // Only unit "0" counts as Celsius; for example, "1" picks minTempF and maxTempF.
        programInfo.isTempC = thermostat.unit.equals("0");
        if (programInfo.isTempC) {
            programInfo.minTemp = minTempC;
            programInfo.maxTemp = maxTempC;
        } else {
            programInfo.minTemp = minTempF;
            programInfo.maxTemp = maxTempF;
        }
        // heatOrCold is always 1, whatever the current mode.
        programInfo.heatOrCold = 1;

        switch (thermostat.deviceType) {
            case 6:
                view.startFragment(ThermostatProgramFreeFragment.newInstance(programInfo));
                break;
            case 7:
                view.startFragment(ThermostatProgramFixFragment.newInstance(programInfo));
                break;
            // Any other device type, for example 8, starts no fragment, and the built programInfo
            // is dropped.
            default:

                break;
        }
    }

    @Override
    protected boolean usesWholeDegrees() {
        return false;
    }
}
