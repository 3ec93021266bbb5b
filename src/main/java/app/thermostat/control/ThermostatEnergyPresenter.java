package app.thermostat.control;

import com.talvefen.saswell.model.domain.ControlThermostatInfo;
import com.talvefen.saswell.model.domain.EnergyInfo;
import com.talvefen.saswell.model.domain.ThermostatProgramInfo;
import com.talvefen.saswell.ui.fragment.control.thermostat.energy.EnergyConsumptionFragment;
import com.talvefen.saswell.ui.fragment.control.thermostat.program.ThermostatProgramFixFragment;

import app.client.core.contract.control.thermostat.DeviceEnergyController;
import app.client.core.contract.control.thermostat.DeviceEnergyPresenter;
import app.device.control.ControlTimer;

/**
 * Presenter that opens the fixed program editor from refreshStatus and energy consumption from
 * refreshView.
 */
public class ThermostatEnergyPresenter extends DeviceEnergyPresenter {

    public static ThermostatEnergyPresenter create() {return new ThermostatEnergyPresenter();}

    @Override
    public DeviceEnergyController getModel() {
        return ControlTimer.create();
    }

    @Override
    protected void setupView() {
        view.initBaseViews();
    }

    @Override
    public void refreshStatus() {
        ThermostatProgramInfo programInfo = new ThermostatProgramInfo();
        programInfo.deviceId = thermostatInfo.deviceId;
        programInfo.deviceType = thermostatInfo.deviceType;
        programInfo.mNetworkMode = view.getNetworkMode();
        programInfo.token = view.getToken();
        // Unit "0" means Celsius and selects the C limits. Otherwise the F limits apply.
        programInfo.isTempC = thermostatInfo.unit.equals("0");
        if (programInfo.isTempC) {
            programInfo.minTemp = minTempC;
            programInfo.maxTemp = maxTempC;
        } else {
            programInfo.minTemp = minTempF;
            programInfo.maxTemp = maxTempF;
        }
        programInfo.heatOrCold = 1;

        view.showFragment(ThermostatProgramFixFragment.newInstance(programInfo));
    }

    @Override
    public void refreshView() {
        EnergyInfo energyInfo = new EnergyInfo();
        // The device id comes from the view's control info, so getControlInfo must return a
        // ControlThermostatInfo here, or the cast throws.
        energyInfo.deviceId = ((ControlThermostatInfo) view.getControlInfo()).thermostatInfo.deviceId;
        energyInfo.token = view.getToken();
        energyInfo.networkMode = view.getNetworkMode();
        view.showFragment(EnergyConsumptionFragment.newInstance(energyInfo));
    }

    @Override
    protected boolean canSendCommand() {
        return true;
    }
}
