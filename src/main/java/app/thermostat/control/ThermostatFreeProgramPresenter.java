package app.thermostat.control;

import com.talvefen.saswell.model.domain.ThermostatProgramInfo;
import com.talvefen.saswell.ui.fragment.control.thermostat.program.ThermostatProgramFreeFragment;

import app.thermostat.device.DeviceDelayController;
import app.thermostat.device.ThermostatBaseFreeProgramPresenter;
import app.device.control.ControlSpeed;

import util.DateUtil;

/**
 * Presenter in which the inherited fan and auto actions drive system modes 0..3 and a single
 * switch.
 */
public class ThermostatFreeProgramPresenter extends ThermostatBaseFreeProgramPresenter {

    public static ThermostatFreeProgramPresenter create() {return new ThermostatFreeProgramPresenter();}

    @Override
    public void openProgram() {
        ThermostatProgramInfo programInfo = new ThermostatProgramInfo();
        programInfo.deviceId = thermostatInfo.deviceId;
        programInfo.deviceType = thermostatInfo.deviceType;
        programInfo.mNetworkMode = view.getNetworkMode();
        programInfo.token = view.getToken();
        programInfo.isTempC = thermostatInfo.unit.equals("0");
        if (programInfo.isTempC) {
            programInfo.minTemp = minTempC;
            programInfo.maxTemp = maxTempC;
        } else {
            programInfo.minTemp = minTempF;
            programInfo.maxTemp = maxTempF;
        }
        programInfo.heatOrCold = 1;

        view.showFragment(ThermostatProgramFreeFragment.newInstance(programInfo));
    }

    @Override
    protected void setupView() {
        view.initBaseViews();
        view.initModeViews();
        applySystemMode();
    }

    @Override
    public void setFanLow() {
        // Despite its name, this action sets system mode 1, which shows cool and checks the
        // switch.
        thermostatInfo.systemMode = String.valueOf(1);
        model.setSystemMode(1);

        resetTimers();
        applySystemMode();

        view.setSwitchChecked(true);
    }

    @Override
    public void refreshStatus() {
        // Toggles the panel, then records command type 4 and the current time, as resetTimers
        // does.
        if(view.isPanelExpanded()) {
            view.collapsePanel();
        } else {
            view.expandPanel();
        }

        lastCommandType = 4;
        lastCommandTime = System.currentTimeMillis();
    }

    @Override
    public void setFanHigh() {
        // Despite its name, this action sets system mode 0, which shows off.
        thermostatInfo.systemMode = String.valueOf(0);
        model.setSystemMode(0);

        resetTimers();
        applySystemMode();

        view.setSwitchChecked(false);
    }

    // 5点到22点之间为模式2，其余时间为模式3，下发值固定为2
    @Override
    public void setModeAuto() {
        // Worked example: at 04:59 or 22:00 the local mode is 3 (auto), at 05:00 through 21:59 it
        // is 2. The device always receives 2.
        int hourOfDay = DateUtil.getCurrentTime().hour;
        if (5 <= hourOfDay && hourOfDay < 22) {
            thermostatInfo.systemMode = String.valueOf(2);
        } else {
            thermostatInfo.systemMode = String.valueOf(3);
        }
        model.setSystemMode(2);

        resetTimers();
        applySystemMode();
        view.setSwitchChecked(false);
    }

    private void applySystemMode() {
        // Values outside 0..3 leave the mode views unchanged, but the temperature block still
        // updates.
        int systemMode = Integer.valueOf(thermostatInfo.systemMode);
        switch (systemMode) {
            case 0:
                view.showOffMode();
                view.setSwitchChecked(false);
                break;
            case 1:
                view.showCoolMode();
                view.setSwitchChecked(true);
                break;
            case 2:
                view.showHeatMode();
                view.setSwitchChecked(false);
                break;
            case 3:
                view.showAutoMode();
                view.setSwitchChecked(false);
                break;
        }
        if(thermostatInfo.power) {
            view.setCurrentTemperature(thermostatInfo.currentTemperature);
            view.setTargetTemperature(thermostatInfo.targetTemperature);
            view.showTemperature();

        } else{
            // The two fields together spell "OFF" on the display while powered down.
            view.setCurrentTemperature("O");
            view.setTargetTemperature("FF");

            view.hideTemperature();
        }
    }

    private void resetTimers() {
        view.collapsePanel();

        lastCommandType = 4;
        lastCommandTime = System.currentTimeMillis();
    }

    @Override
    public DeviceDelayController getModel() {
        return ControlSpeed.create();
    }

    @Override
    protected boolean canSendCommand() {
        return false;
    }
}
