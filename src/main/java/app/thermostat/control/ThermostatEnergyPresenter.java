/*
 * Runs the energy screen, with temperatures in whole degrees. openProgram copies device id, type,
 * network mode, token and unit-dependent min and max limits into a ThermostatProgramInfo.
 * openEnergy takes the device id from the view's control info rather than from the thermostat
 * field. Each of them then starts its fragment through view.startFragment.
 */
package app.thermostat.control;

import com.talvefen.saswell.model.domain.ControlThermostatInfo;
import com.talvefen.saswell.model.domain.EnergyInfo;
import com.talvefen.saswell.model.domain.ThermostatProgramInfo;
import com.talvefen.saswell.ui.fragment.control.thermostat.energy.EnergyConsumptionFragment;
import com.talvefen.saswell.ui.fragment.control.thermostat.program.ThermostatProgramFixFragment;

import app.thermostat.device.DeviceHistoryController;
import app.thermostat.device.DeviceHistoryPresenter;
import app.device.control.ControlFan;

/**
 * Presenter that opens the fixed program editor from openProgram and energy consumption from
 * openEnergy.
 */
public class ThermostatEnergyPresenter extends DeviceHistoryPresenter {

    public static ThermostatEnergyPresenter create() {return new ThermostatEnergyPresenter();}

    @Override
    public DeviceHistoryController getModel() {
        return ControlFan.create();
    }

    @Override
    protected void setupView() {
        // super.setupView is not called, so none of the inherited view setup runs here.
        view.showSubSettings();
    }

    @Override
    public void openProgram() {
        ThermostatProgramInfo programInfo = new ThermostatProgramInfo();
        programInfo.deviceId = thermostat.deviceId;
        programInfo.deviceType = thermostat.deviceType;
        programInfo.mNetworkMode = view.getNetworkMode();
        programInfo.token = view.getToken();
        // Only unit "0" counts as Celsius. Any other value, for example "1", picks the Fahrenheit
        // limits. A null unit throws NullPointerException.
        programInfo.isTempC = thermostat.unit.equals("0");
        if (programInfo.isTempC) {
            programInfo.minTemp = minTempC;
            programInfo.maxTemp = maxTempC;
        } else {
            programInfo.minTemp = minTempF;
            programInfo.maxTemp = maxTempF;
        }
        // Always 1, whatever the thermostat's current system mode.
        programInfo.heatOrCold = 1;

        view.startFragment(ThermostatProgramFixFragment.newInstance(programInfo));
    }

    @Override
    public void openEnergy() {
        EnergyInfo energyInfo = new EnergyInfo();
        // The cast throws ClassCastException if the view's control info is not a
        // ControlThermostatInfo.
        energyInfo.deviceId = ((ControlThermostatInfo) view.getControlInfo()).thermostatInfo.deviceId;
        energyInfo.token = view.getToken();
        energyInfo.networkMode = view.getNetworkMode();
        view.startFragment(EnergyConsumptionFragment.newInstance(energyInfo));
    }

    @Override
    protected boolean usesWholeDegrees() {
        return true;
    }
}
