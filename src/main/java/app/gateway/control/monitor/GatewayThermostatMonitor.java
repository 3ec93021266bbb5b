/*
 * Base presenter that reads its thermostat from the view's control info in initModel, then passes
 * that thermostat's id to the model in initDevice and shows its title in setupView. updateStatus
 * parses full-status pushes for the gateway and takes the entry whose thermostatId matches. Within
 * 2000 ms of the last command, a push replaces the thermostat only if it confirms the commanded
 * field, so pushes that do not yet reflect the command are ignored.
 */
package app.gateway.control.monitor;

import android.util.Log;

import com.orhanobut.logger.Logger;
import com.talvefen.saswell.model.domain.ControlGatewayThermostatInfo;
import com.talvefen.saswell.model.domain.GatewayThermostatInfo;

import app.device.info.DeviceInfoMapper;
import app.thermostat.gateway.base.GatewayBaseController;
import app.thermostat.gateway.base.GatewayBasePresenter;
import app.thermostat.gateway.base.GatewayBaseView;

/**
 * Base presenter that keeps thermostat in step with status pushes for one thermostat on one
 * gateway device.
 */
public abstract class GatewayThermostatMonitor<M extends GatewayBaseController,
        V extends GatewayBaseView> extends GatewayBasePresenter<M, V> {

    @Override
    protected void updateStatus(String state) {
        String deviceId = thermostat.deviceId;
        int deviceType = thermostat.deviceType;

        // Only pushes that contain both this device's id and the "/S7F/" marker are parsed; all
        // others are ignored.
        if (state.contains(deviceId) && state.contains("/S7F/")) {
            // all status info
            for (GatewayThermostatInfo thermostatInfo : DeviceInfoMapper.parseDirectGatewayInfo(state, deviceType).gatewayThermostatInfos) {
                // get the refresh data
                if (this.thermostat.thermostatId.equals(thermostatInfo.thermostatId)) {
                    long currentTime = System.currentTimeMillis();

                    // Example: with lastCommandTime at 10000, a push at 11500 arrives 1500 ms
                    // after the command and goes to the check below, while one at 12000 is
                    // accepted outright.
                    if (currentTime - lastCommandTime >= 2000) {
                        Log.e("获取到全状态4：state = ", state);

                        // This snapshot replaces thermostat completely, so fields that are not
                        // in the push are lost.
                        this.thermostat = thermostatInfo;
                        updateView();
                    } else {
                        boolean equal = false;

                        // lastCommandType 1 compares power, 2 the target temperature and 3 away;
                        // any other type leaves equal false, so the push is dropped until the
                        // window ends.
                        switch (lastCommandType) {
                            case 1:
                                equal = this.thermostat.power == thermostatInfo.power;
                                break;
                            case 2:
                                equal = this.thermostat.targetTemperature.equals(thermostatInfo.targetTemperature);
                                break;
                            case 3:
                                equal = this.thermostat.away == thermostatInfo.away;
                                break;
                        }

                        if (equal) {
                            // Zeroing lastCommandTime ends the window at once, so later pushes are
                            // accepted without comparison.
                            lastCommandTime = 0;
                            this.thermostat = thermostatInfo;
                            updateView();

                            Logger.e("Control Success.");
                        }
                    }
                }
            }
        }
    }

    @Override
    public void initDevice() {
        super.initDevice();
        // The manager is keyed on thermostatId, so this must run after initModel has set
        // thermostat.
        model.setThermostatId(thermostat.thermostatId);
    }

    @Override
    protected void initModel() {
        ControlGatewayThermostatInfo controlInfo = view.getControlInfo();
        thermostat = controlInfo.gatewayThermostatInfo;
    }

    @Override
    protected void setupView() {
        // Without a thermostat from initModel, the title is left unset.
        if (thermostat == null) {
            return;
        }
        view.showTitle(thermostat.thermostatTitle);
    }
}
