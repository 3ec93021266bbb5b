/*
 * Presenter for the main gateway thermostat screen, built on GatewayPresenter with an ApStepOne
 * controller. On resume it shows or hides the low-power warning. Its open methods copy the
 * thermostat's ids plus the view's network mode and token into info objects for the history and
 * program screens.
 */
package app.gateway.control;

import com.talvefen.saswell.model.domain.GatewayHistoryInfo;
import com.talvefen.saswell.model.domain.GatewayMultiProgramInfo;
import com.talvefen.saswell.model.domain.GatewayThermostatInfo;
import com.talvefen.saswell.model.domain.ThermostatProgramInfo;
import com.talvefen.saswell.ui.fragment.control.gateway.history.GaterwayHistoryFragment;
import com.talvefen.saswell.ui.fragment.control.gateway.program.GatewayProgramFreeFragment;

import app.ap.step.ApStepOne;
import app.thermostat.gateway.GatewayController;
import app.thermostat.gateway.GatewayPresenter;

/**
 * Presenter for a gateway thermostat screen; it reads all device fields from thermostat.
 */
public class GatewayThermostatPanel extends GatewayPresenter {
    public static GatewayThermostatPanel newInstance() {
        return new GatewayThermostatPanel();
    }

    @Override
    public GatewayController getModel() {
        return ApStepOne.create();
    }

    @Override
    public void resume() {
        super.resume();
        // super.resume runs first, and the warning is only touched while a view is attached.
        if (view == null) {
            return;
        }
        // Only the string "1" shows the warning; "0", an empty string or any other value hides it.
        if (thermostat.lowPowerWarning.equals("1")) {
            view.showLowPowerWarning();
        } else {
            view.hideLowPowerWarning();
        }
    }

    @Override
    protected boolean usesWholeDegrees() {
        return false;
    }

    @Override
    protected void prepareThermostatData() {
        view.showSubSettings();
    }

    @Override
    public void openHistory() {
        GatewayHistoryInfo gatewayHistoryInfo = new GatewayHistoryInfo();
        gatewayHistoryInfo.deviceId = thermostat.deviceId;
        gatewayHistoryInfo.networkMode = view.getNetworkMode();
        gatewayHistoryInfo.token = view.getToken();
        gatewayHistoryInfo.thermostatId = thermostat.thermostatId;
        view.replaceFragment(GaterwayHistoryFragment.newInstance(gatewayHistoryInfo));
    }

    @Override
    public void openProgram() {
        GatewayMultiProgramInfo gatewayMultiProgramInfo = new GatewayMultiProgramInfo();
        gatewayMultiProgramInfo.deviceId = thermostat.deviceId;
        // The program info treats this thermostat as its own master, so masterId and thermostatId
        // carry the same id.
        gatewayMultiProgramInfo.masterId = thermostat.thermostatId;
        gatewayMultiProgramInfo.thermostatId = thermostat.thermostatId;
        gatewayMultiProgramInfo.deviceType = thermostat.deviceType;
        gatewayMultiProgramInfo.mNetworkMode = view.getNetworkMode();
        gatewayMultiProgramInfo.token = view.getToken();
        // Unit "0" selects the Celsius bounds; anything else selects the Fahrenheit ones.
        gatewayMultiProgramInfo.isTempC = thermostat.unit.equals("0");
        gatewayMultiProgramInfo.minTemp = gatewayMultiProgramInfo.isTempC ? minTempC : minTempF;
        ((ThermostatProgramInfo) gatewayMultiProgramInfo).maxTemp = gatewayMultiProgramInfo.isTempC ? maxTempC : maxTempF;
        gatewayMultiProgramInfo.heatOrCold = 1;
        // Only device types 3 and 4 open the program screen; for any other type the filled info
        // object is dropped and nothing happens.
        if (gatewayMultiProgramInfo.deviceType == 3 || gatewayMultiProgramInfo.deviceType == 4) {
            view.replaceFragment(GatewayProgramFreeFragment.newInstance(gatewayMultiProgramInfo));
        }
    }
}
