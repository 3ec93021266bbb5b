package app.gateway.control;

import com.talvefen.saswell.model.domain.GatewayHistoryInfo;
import com.talvefen.saswell.model.domain.GatewayProgramInfo;
import com.talvefen.saswell.model.domain.GatewayThermostatInfo;
import com.talvefen.saswell.ui.fragment.control.gateway.history.GaterwayHistoryFragment;
import com.talvefen.saswell.ui.fragment.control.gateway.program.GatewayProgramFreeFragment;

import app.ap.step.ApStepThree;
import app.thermostat.gateway.GatewayDetailController;
import app.thermostat.gateway.GatewayDetailPresenter;

/**
 * Same flow as the thermostat panel, but it always opens the program screen, whatever the device
 * type.
 */
public class GatewayProgramPanel extends GatewayDetailPresenter {
    public static GatewayProgramPanel create() {
        return new GatewayProgramPanel();
    }

    @Override
    public GatewayDetailController createPresenter() {
        return ApStepThree.create();
    }

    @Override
    protected boolean isRefreshDisabled() {
        return false;
    }

    @Override
    protected void onRefresh() {
        view.refresh();
    }

    @Override
    public void canSendCommand() {
        GatewayHistoryInfo gatewayHistoryInfo = new GatewayHistoryInfo();
        gatewayHistoryInfo.deviceId = ((GatewayThermostatInfo) thermostatInfo).deviceId;
        gatewayHistoryInfo.networkMode = view.getNetworkMode();
        gatewayHistoryInfo.token = view.getToken();
        gatewayHistoryInfo.thermostatId = ((GatewayThermostatInfo) thermostatInfo).thermostatId;
        view.replaceFragment(GaterwayHistoryFragment.newInstance(gatewayHistoryInfo));
    }

    @Override
    public void refreshView() {
        GatewayProgramInfo gatewayProgramInfo = new GatewayProgramInfo();
        gatewayProgramInfo.deviceId = ((GatewayThermostatInfo) thermostatInfo).deviceId;
        gatewayProgramInfo.thermostatId = ((GatewayThermostatInfo) thermostatInfo).thermostatId;
        gatewayProgramInfo.deviceType = ((GatewayThermostatInfo) thermostatInfo).deviceType;
        gatewayProgramInfo.mNetworkMode = view.getNetworkMode();
        gatewayProgramInfo.token = view.getToken();
        // Unit "0" selects Celsius, and with it the Celsius min and max bounds instead of the
        // Fahrenheit ones.
        gatewayProgramInfo.isTempC = ((GatewayThermostatInfo) thermostatInfo).unit.equals("0");
        gatewayProgramInfo.minTemp = gatewayProgramInfo.isTempC ? minTempCelsius : minTempFahrenheit;
        gatewayProgramInfo.maxTemp = gatewayProgramInfo.isTempC ? maxTempCelsius : maxTempFahrenheit;
        gatewayProgramInfo.heatOrCold = 1;
        view.replaceFragment(GatewayProgramFreeFragment.newInstance(gatewayProgramInfo));
    }
}
