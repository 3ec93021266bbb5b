/*
 * Drives a thermostat screen with comfortable, automatic, day and night modes, chosen from a mode
 * panel. Each mode setter writes a local code, sends a code through the model, closes the panel
 * with a timestamped command type, and repaints through prepareThermostatData.
 * prepareThermostatData also sets whether the program row is enabled. openProgram builds a
 * ThermostatProgramInfo from the thermostat state and opens the free program editor.
 * usesWholeDegrees reports false.
 */
package app.thermostat.control;

import com.talvefen.saswell.model.domain.ThermostatProgramInfo;
import com.talvefen.saswell.ui.fragment.control.thermostat.program.ThermostatProgramFreeFragment;

import app.thermostat.device.DeviceDelayController;
import app.thermostat.device.ThermostatBaseFreeProgramPresenter;
import app.device.control.ControlTemperature;

import util.DateUtil;

public class ThermostatFreeProgramPresenter extends ThermostatBaseFreeProgramPresenter {

    public static ThermostatFreeProgramPresenter create() {return new ThermostatFreeProgramPresenter();}

    @Override
    public void openProgram() {
        ThermostatProgramInfo programInfo = new ThermostatProgramInfo();
        programInfo.deviceId = thermostat.deviceId;
        programInfo.deviceType = thermostat.deviceType;
        programInfo.mNetworkMode = view.getNetworkMode();
        programInfo.token = view.getToken();
        // Only unit "0" selects the Celsius limits. A null unit throws NullPointerException.
        programInfo.isTempC = thermostat.unit.equals("0");
        if (programInfo.isTempC) {
            programInfo.minTemp = minTempC;
            programInfo.maxTemp = maxTempC;
        } else {
            programInfo.minTemp = minTempF;
            programInfo.maxTemp = maxTempF;
        }
        // heatOrCold is always 1 here.
        programInfo.heatOrCold = 1;

        view.startFragment(ThermostatProgramFreeFragment.newInstance(programInfo));
    }

    @Override
    protected void setupView() {
        // super.setupView is not called; prepareThermostatData paints the mode and temperatures
        // directly.
        view.showSubSettings();
        view.hidePowerSwitch();
        prepareThermostatData();
    }

    @Override
    public void setModeAutomatic() {
        // System mode 1 shows automatic and enables the program row.
        thermostat.systemMode = String.valueOf(1);
        model.setSystemMode(1);

        closeModePanel();
        prepareThermostatData();

        // prepareThermostatData has already enabled the program row for code 1, so this call
        // repeats that state.
        view.setProgramEnabled(true);
    }

    @Override
    public void toggleModePanel() {
        // Toggles the panel, then records command type 4 and the current time, as closeModePanel
        // does.
        if(view.isModePanelShown()) {
            view.hideModePanel();
        } else {
            view.showModePanel();
        }

        lastCommandType = 4;
        lastCommandTime = System.currentTimeMillis();
    }

    @Override
    public void setModeComfortable() {
        thermostat.systemMode = String.valueOf(0);
        model.setSystemMode(0);

        closeModePanel();
        prepareThermostatData();

        view.setProgramEnabled(false);
    }

    // 5点到22点之间为模式2，其余时间为模式3，下发值固定为2
    @Override
    public void setModeDayAndNight() {
        // For example, at 22:30 the hour is 22, the test fails and the local mode becomes 3
        // (night), yet the device is still sent 2.
        int hourOfDay = DateUtil.getCurrentTime().hour;
        if (5 <= hourOfDay && hourOfDay < 22) {
            thermostat.systemMode = String.valueOf(2);
        } else {
            thermostat.systemMode = String.valueOf(3);
        }
        model.setSystemMode(2);

        closeModePanel();
        prepareThermostatData();
        view.setProgramEnabled(false);
    }

    @Override
    protected void prepareThermostatData() {
        // Codes 0 to 3 map to comfortable, automatic, day and night. Any other code leaves the
        // mode label and the program row as they were. A non-numeric value throws
        // NumberFormatException.
        int systemMode = Integer.valueOf(thermostat.systemMode);
        switch (systemMode) {
            case 0:
                view.showComfortableMode();
                view.setProgramEnabled(false);
                break;
            case 1:
                view.showAutomaticMode();
                view.setProgramEnabled(true);
                break;
            case 2:
                view.showDayMode();
                view.setProgramEnabled(false);
                break;
            case 3:
                view.showNightMode();
                view.setProgramEnabled(false);
                break;
        }
        // power is read as stored; nothing in this class derives it from the mode.
        if(thermostat.power) {
            view.setCurrentTemperature(thermostat.currentTemperature);
            view.setTargetTemperature(thermostat.targetTemperature);
            view.showOnState();

        } else{
            // The off state splits "OFF" across the two temperature fields.
            view.setCurrentTemperature("O");
            view.setTargetTemperature("FF");

            view.showOffState();
        }
    }

    /**
     * Hides the panel whatever its state, unlike toggleModePanel, which flips it.
     */
    private void closeModePanel() {
        view.hideModePanel();

        lastCommandType = 4;
        lastCommandTime = System.currentTimeMillis();
    }

    @Override
    public DeviceDelayController getModel() {
        // Creates a new controller on every call.
        return ControlTemperature.create();
    }

    @Override
    protected boolean usesWholeDegrees() {
        return false;
    }
}
