/*
 * Sends thermostat control commands with up to three automatic resends, and opens the program
 * page. markFanModeCommand and markSystemModeCommand close both panels and record the command type
 * and time. The step listener installed in connect uses lastCommandType to rebuild that command
 * from the values already held in thermostat. prepareThermostatData draws the screen through the
 * three abstract update hooks that subclasses supply.
 */
package app.thermostat.control.presenter;

import android.app.Activity;

import com.orhanobut.logger.Logger;
import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.model.domain.ThermostatProgramInfo;
import com.talvefen.saswell.ui.fragment.control.thermostat.program.ThermostatProgramFreeFragment;

import app.ap.StepListener;
import app.control.thermostat.base.BaseControlPresenter;
import app.control.thermostat.base.ControlStatusListener;
import app.control.thermostat.base.ControlView;
import app.util.ResourceUtils;

public abstract class ThermostatProgramPresenter<M extends ControlStatusListener, V extends ControlView> extends BaseControlPresenter<M, V> {

    @Override
    public void connect(Activity act) {
        super.connect(act);
        // Installed after super.connect, so the model set up there gets this listener. A failure
        // while model or view is null is ignored and does not count as a retry.
        model.setStepListener(new StepListener() {
            @Override
            public void onFailure() {
                if (model != null && view != null) {
                    // Failures one to three each resend. The fourth shows the network error and
                    // resets retryCount to 0, so a later failure starts a new round of three.
                    if (retryCount < 3) {
                        retryCount++;
                        Logger.e("第" + retryCount + "次重新发送控制命令。");
                        // Each case replays the command from the values already written into
                        // thermostat. A lastCommandType outside 1 to 5 still uses up one retry
                        // but sends nothing.
                        switch (lastCommandType) {
                            // 重新发送上一次的控制命令
                            case 1:
                                // thermostat.power already holds the state that was sent, so the
                                // resend repeats it: power on when it is true, off otherwise.
                                if (thermostat.power) {
                                    model.powerOn();
                                } else {
                                    model.powerOff();
                                }
                                break;
                            case 2:
                                model.setTargetTemperature(thermostat.targetTemperature);
                                break;
                            case 3:
                                model.setAway(thermostat.away);
                                break;
                            case 4:
                                model.setSystemMode(Integer.valueOf(thermostat.systemMode));
                                break;
                            case 5:
                                model.setFanMode(Integer.valueOf(thermostat.fanMode));
                                break;
                        }
                    } else {
                        Logger.e("三次发送命令失败，提示网络异常。");
                        retryCount = 0;

                        if (view != null) {
                            view.showMessage(ResourceUtils.getString(R.string.network_error));
                        }
                    }
                }
            }

            @Override
            public void onSuccess() {
                Logger.e("发送控制命令成功。");
                retryCount = 0;
            }
        });
    }

    @Override
    protected boolean usesWholeDegrees() {
        return true;
    }

    @Override
    protected void prepareThermostatData() {
        // Sub settings are shown before the hooks redraw mode, temperature and fan. The program
        // switch is drawn last, from thermostat.isProgram.
        view.showSubSettings();
        updateSystemView();
        updateTemperatureView();
        updateFanView();
        if (thermostat.isProgram) {
            view.showProgramOn();
        } else {
            view.showProgramOff();
        }
    }

    public void toggleFanPanel() {
        // Closing the mode panel first keeps at most one panel open; the fan panel itself flips
        // between shown and hidden.
        view.hideModePanel();
        if (view.isFanPanelShown()) {
            view.hideFanPanel();
        } else {
            view.showFanPanel();
        }
    }

    protected abstract void updateSystemView();

    protected abstract void updateTemperatureView();

    protected abstract void updateFanView();

    public void markFanModeCommand() {
        view.hideModePanel();
        view.hideFanPanel();
        // Type 5 makes the retry listener resend thermostat.fanMode. The stored time is when the
        // command was marked.
        lastCommandType = 5;
        lastCommandTime = System.currentTimeMillis();
    }

    public void toggleModePanel() {
        view.hideFanPanel();
        if (view.isModePanelShown()) {
            view.hideModePanel();
        } else {
            view.showModePanel();
        }
    }

    /**
     * Marks the system-mode command (type 4) as in flight, in the same way as markFanModeCommand.
     */
    public void markSystemModeCommand() {
        view.hideModePanel();
        view.hideFanPanel();
        lastCommandType = 4;
        lastCommandTime = System.currentTimeMillis();
    }

    public void openProgramPage() {
        // Both panels close even when the program switch is off and the page does not open.
        view.hideModePanel();
        view.hideFanPanel();

        // 如果没有打开设备编程开关
        if (!thermostat.isProgram) {
            view.showMessage(ResourceUtils.getString(R.string.please_open_program));
            return;
        }

        ThermostatProgramInfo programInfo = new ThermostatProgramInfo();
        programInfo.deviceId = thermostat.deviceId;
        programInfo.deviceType = thermostat.deviceType;
        programInfo.mNetworkMode = view.getNetworkMode();
        programInfo.token = view.getToken();


        // A unit of "0" picks the Celsius bounds; any other unit string picks the Fahrenheit
        // bounds.
        programInfo.isTempC = thermostat.unit.equals("0");
        if (programInfo.isTempC) {
            programInfo.minTemp = minTempC;
            programInfo.maxTemp = maxTempC;
        } else {
            programInfo.minTemp = minTempF;
            programInfo.maxTemp = maxTempF;
        }

        // heatOrCold is 0 when systemMode is "2" or "3", and 1 for any other mode, so "1" gives 1.
        programInfo.heatOrCold = thermostat.systemMode.equals(String.valueOf(2)) || thermostat.systemMode.equals(String.valueOf(2))
                || thermostat.systemMode.equals(String.valueOf(3))
                || thermostat.systemMode.equals(String.valueOf(2)) || thermostat.systemMode.equals(String.valueOf(3)) ? 0 : 1;
        view.startFragment(ThermostatProgramFreeFragment.newInstance(programInfo));
    }
}
