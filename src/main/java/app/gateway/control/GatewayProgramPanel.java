/*
 * Presenter for a gateway thermostat detail screen that opens the history and single-list program
 * screens from the current thermostat record plus the view's network mode and token. getModel
 * supplies the controller from ApStepThree, and prepareThermostatData only asks the view to show
 * its sub-settings. Each open method builds a fresh info object on every call and hands it to
 * view.replaceFragment.
 */
package app.gateway.control;

import com.talvefen.saswell.model.domain.GatewayHistoryInfo;
import com.talvefen.saswell.model.domain.GatewayProgramInfo;
import com.talvefen.saswell.model.domain.GatewayThermostatInfo;
import com.talvefen.saswell.ui.fragment.control.gateway.history.GaterwayHistoryFragment;
import com.talvefen.saswell.ui.fragment.control.gateway.program.GatewayProgramFreeFragment;

import app.ap.step.ApStepThree;
import app.thermostat.gateway.GatewayDetailController;
import app.thermostat.gateway.GatewayDetailPresenter;

public class GatewayProgramPanel extends GatewayDetailPresenter {
    public static GatewayProgramPanel newInstance() {
        return new GatewayProgramPanel();
    }

    @Override
    public GatewayDetailController getModel() {
        return ApStepThree.create();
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
        GatewayProgramInfo gatewayProgramInfo = new GatewayProgramInfo();
        gatewayProgramInfo.deviceId = thermostat.deviceId;
        gatewayProgramInfo.thermostatId = thermostat.thermostatId;
        gatewayProgramInfo.deviceType = thermostat.deviceType;
        gatewayProgramInfo.mNetworkMode = view.getNetworkMode();
        gatewayProgramInfo.token = view.getToken();
        // Only the exact unit string "0" counts as Celsius and picks minTempC and maxTempC; any
        // other value, such as "1", picks the Fahrenheit bounds, and a null unit throws here.
        gatewayProgramInfo.isTempC = thermostat.unit.equals("0");
        gatewayProgramInfo.minTemp = gatewayProgramInfo.isTempC ? minTempC : minTempF;
        gatewayProgramInfo.maxTemp = gatewayProgramInfo.isTempC ? maxTempC : maxTempF;
        // heatOrCold is always 1 from this screen.
        gatewayProgramInfo.heatOrCold = 1;
        view.replaceFragment(GatewayProgramFreeFragment.newInstance(gatewayProgramInfo));
    }
}
