/*
 * Applies full-state reports for one thermostat, but holds back a report that comes soon after a
 * command unless it confirms that command. updateStatus parses a report that names this device and
 * contains "/S00/". It then replaces thermostat and redraws, or drops the report when a command
 * was marked less than 2000 ms ago and the field it changed still differs. initModel takes the
 * starting thermostat from the view's control info, and setupView titles the screen from it.
 */
package app.thermostat.control.presenter;

import android.app.Activity;

import com.orhanobut.logger.Logger;
import com.talvefen.saswell.model.domain.ControlThermostatInfo;
import com.talvefen.saswell.model.domain.ThermostatInfo;

import app.control.thermostat.base.ControlThermostatView;
import app.control.thermostat.base.ThermostatInfoPresenter;
import app.control.thermostat.base.ThermostatInfoView;
import app.device.info.DeviceInfoMapper;
import manager.device.control.ControlManager;
import util.StringUtils;

public abstract class ThermostatStatePresenter<M extends ThermostatInfoView, V extends ControlThermostatView> extends ThermostatInfoPresenter<M, V> {

    @Override
    protected void updateStatus(String states) {
        String deviceId = thermostat.deviceId;
        int deviceType = thermostat.deviceType;
        if (StringUtils.isEmpty(states) || StringUtils.isEmpty(deviceId)) {
            Logger.e("deviceStateChange error. deviceId:" + deviceId + " states:" + states);
            return;
        }
        // ## 判断是否包含deviceId，是否为全状态
        if (states.contains(deviceId) && states.contains("/S00/")) {
            Logger.e("获取到全状态：state = " + states);
            ThermostatInfo thermostatInfo = DeviceInfoMapper.parseDirectThermostatInfo(states, deviceType);
            // Example: after a fan-mode command (type 5) at time t, a report at t + 1500 with the
            // old fan mode is dropped, so the screen keeps the new value. One with the new mode is
            // applied and sets lastCommandTime to 0, so later reports skip this check. Any report
            // at t + 2500 is applied as it is. A lastCommandType outside 1 to 5 drops every report
            // inside the window.
            if (System.currentTimeMillis() - lastCommandTime < 2000) {
                // 设备状态与刚发送的命令一致时才更新
                boolean isNeeded = false;
                switch (lastCommandType) {
                    case 1:
                        // The local thermostat already holds the sent value, so equality means
                        // the device has taken the command.
                        isNeeded = this.thermostat.power == thermostatInfo.power;
                        break;
                    case 2:
                        isNeeded = this.thermostat.targetTemperature.equals(thermostatInfo.targetTemperature);
                        break;
                    case 3:
                        isNeeded = this.thermostat.away == thermostatInfo.away;
                        break;
                    case 4:
                        isNeeded = this.thermostat.systemMode.equals(thermostatInfo.systemMode);
                        break;
                    case 5:
                        isNeeded = this.thermostat.fanMode.equals(thermostatInfo.fanMode);
                        break;
                }

                if (isNeeded) {
                    lastCommandTime = 0;
                    this.thermostat = thermostatInfo;
                    updateView();
                    Logger.e("Control Success.");
                }
            } else {
                this.thermostat = thermostatInfo;
                updateView();
            }
        }
    }

    public void checkNetworkMode(Activity activity) {
        // No model member switches a direct session on pause: the direct service stays bound
        // while the screen is away, so nothing happens here in any mode.
    }

    @Override
    protected void initModel() {
        // The view's control info must be a ControlThermostatInfo, or the cast throws.
        ControlThermostatInfo info = (ControlThermostatInfo) view.getControlInfo();
        this.thermostat = info.thermostatInfo;
    }

    /**
     * Screens without mode or fan views have nothing to draw beyond the shared temperature views;
     * the others override this.
     */
    @Override
    protected void prepareThermostatData() {
    }

    @Override
    protected void setupView() {
        if (thermostat == null) {
            return;
        }
        view.showTitle(thermostat.deviceTitle);
    }

    @Override
    public void pause() {
        super.pause();
        if (view != null) {
            checkNetworkMode(view.getHostActivity());
        }
    }
}
