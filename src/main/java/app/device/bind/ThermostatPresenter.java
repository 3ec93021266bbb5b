/*
 * Drives a thermostat control screen: connect() binds the model either to a direct service or to
 * the push (MQTT) service and asks for the full status. Incoming messages go to the subclass's
 * updateStatus(), while a step listener resends the last command when sending fails. The step
 * methods change the held thermostat in place, redraw the view and leave the new target in
 * pendingTemperature, which a 400 ms timer started by resume() later sends through the model;
 * togglePower() and toggleAway() send at once. resume() and pause() pair up: resume() starts the
 * timer and registers a network receiver that reconnects when a connection returns, and pause()
 * cancels both.
 */
package app.device.bind;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.callback.ConfigCallback;
import app.callback.MessageCallback;
import app.callback.TaskCallback;
import app.ap.StepListener;
import app.thermostat.control.view.BasePresenter;
import app.thermostat.control.view.ControlDeviceView;
import app.thermostat.control.view.ControlPageView;
import app.util.ResourceUtils;

import com.orhanobut.logger.Logger;
import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.model.domain.ThermostatInfo;

import java.util.Timer;
import java.util.TimerTask;

import manager.device.control.ControlManager;
import util.StringUtils;

/**
 * Subclasses supply the model, the whole-degree choice, data preparation and status parsing;
 * thermostat must be set before initDevice() or any step method, since they dereference it without
 * a null check.
 */
public abstract class ThermostatPresenter<M extends ControlDeviceView, V extends ControlPageView, T extends ThermostatInfo> extends BasePresenter<M, V> {
    protected T thermostat;
    /**
     * Task and timer are built lazily by startUpdateTimer() and nulled by pause(); both non-null
     * means the send loop is running.
     */
    private TimerTask updateTask = null;
    private Timer updateTimer = null;
    /**
     * Time of the last step or command; the timer sends pendingTemperature only once more than 400
     * ms have passed since it.
     */
    protected long lastCommandTime = 0;
    private ThermostatPresenter<M, V, T>.NetworkChangeReceiver networkReceiver;
    private IntentFilter networkFilter;
    /**
     * Latest target not yet sent, null until the first step; read and written only under the
     * presenter's lock.
     */
    private String pendingTemperature;
    /**
     * Read and written only by canSendCommand(), to rate-limit toggleAway().
     */
    private long lastToggleTime = 0;
    /**
     * Chooses what the step listener resends on failure: 1 power, 2 target temperature, 3 away;
     * the start value 0 matches no case, so nothing is resent.
     */
    protected int lastCommandType = 0;
    /**
     * Static, so the resend count is shared by every presenter instance; reset to 0 on success or
     * after the resends run out.
     */
    protected static int retryCount = 0;


    /**
     * Copy of the Celsius maximum, set together with maxTempC by updateView().
     */
    float maxTemp;

    /**
     * Registered by registerNetworkReceiver(); outside direct mode a connectivity change shows a
     * network error when neither mobile nor Wi-Fi is connected, and otherwise reconnects while the
     * page is shown.
     */
    private final class NetworkChangeReceiver extends BroadcastReceiver {
        private NetworkChangeReceiver() {
        }

        @SuppressLint("WrongConstant")
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (view.getNetworkMode() == null) {
                    return;
                }
                // Only the connectivity action is acted on; the two Wi-Fi actions also added to
                // the filter reach here but do nothing.
                if (view.getNetworkMode() != ControlManager.NetworkMode.DIRECT_MODE && android.net.ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                    NetworkInfo mMobileInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    NetworkInfo mWifiInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    NetworkInfo mNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                    // getNetworkInfo returns null on devices without that radio, which counts as
                    // not connected.
                    if ((mMobileInfo == null || !mMobileInfo.isConnected()) && (mWifiInfo == null || !mWifiInfo.isConnected())) {
                        view.showMessage(ResourceUtils.getString(R.string.network_error));
                    } else {
                        Logger.d("检测到网络状态变化，重新绑定推送服务。");
                        if (view != null && view.isDisplayed()) {
                            // connect() rebinds and, through its callbacks, requests the full
                            // status again.
                            connect(view.getHostActivity());
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception is printed and dropped, so onReceive returns normally.
                e.printStackTrace();
            }
        }
    }

    /**
     * Allows one command per 1500 ms; a refused call does not move the stamp. Example: allowed
     * calls at t=0, then t=1000 gives false and t=1600 gives true.
     */
    private boolean canSendCommand() {
        if (System.currentTimeMillis() - lastToggleTime < 1500L) {
            return false;
        }
        lastToggleTime = System.currentTimeMillis();
        return true;
    }

    /**
     * Draws the online or offline state; updateView() calls it for company 1015 only while power
     * is on.
     */
    private void refreshView() {
        if (thermostat.online) {
            view.setCurrentTemperature(thermostat.currentTemperature);
            view.setTargetTemperature(thermostat.targetTemperature);
            view.showOnState();
            // An online device that is away shows away on and returns without showAwayOff();
            // every other path resets the view.
            if (thermostat.away) {
                view.showAwayOn();
                return;
            }
        } else {
            // Offline shows a blank current reading and the text OFF as target.
            view.setCurrentTemperature("");
            view.setTargetTemperature("OFF");
            view.showOffState();
        }
        view.showAwayOff();
    }

    private void startUpdateTimer() {
        // Task and timer are checked separately so each is built only if missing.
        if (updateTask == null) {
            // Sends the pending target temperature once no change came in for 400 ms
            updateTask = new TimerTask() {
                @Override
                public void run() {
                    // Fires only after at least 400 ms without a new step, so rapid taps collapse
                    // into one send of the last value; clearing to "" marks it as sent so later
                    // ticks skip it.
                    // Runs on the timer thread while the step methods write this field on the
                    // caller's thread, so both hold the presenter's lock.
                    synchronized (ThermostatPresenter.this) {
                        if (System.currentTimeMillis() - lastCommandTime > 400 && pendingTemperature != null && !pendingTemperature.equals("")) {
                            if (model != null) {
                                // With no model the value is still cleared below, so that step is
                                // dropped rather than retried.
                                model.setTargetTemperature(pendingTemperature);
                            }
                            pendingTemperature = "";
                        }
                    }
                }
            };
        }
        if (updateTimer == null) {
            updateTimer = new Timer();
            // Ticks every 400 ms after a 400 ms delay; with the quiet check in run(), a send comes
            // between 400 and about 800 ms after the last step.
            updateTimer.schedule(updateTask, 400, 400);
        }
    }

    /**
     * Binds the transport for the view's network mode, then on every call hands the model a fresh
     * message listener and step listener; these read lastCommandType and the thermostat at failure
     * time, not at send time.
     */
    public void connect(Activity hostActivity) {
        if (view == null) {
            return;
        }
        // Direct mode binds through the direct service; every other mode binds through the push
        // service using the view's token. A state of 1 means already bound, so binding is skipped
        // and requestStatus() runs at once.
        if (view.getNetworkMode() == ControlManager.NetworkMode.DIRECT_MODE) {
            if (model.getDirectServiceState() != 1) {
                model.bindDirectService(new ConfigCallback() {
                    @Override
                    public void onConnectFailed(String token) {
                        // Failure only shows a message; no retry happens here.
                        if (view != null) {
                            view.showMessage(ResourceUtils.getString(R.string.connect_error));
                        }
                    }

                    @Override
                    public void onDeviceConnected(String token, String status) {
                        requestStatus();
                    }
                });
            } else {
                Logger.e("mIModel.getPushServiceState() = " + model.getDirectServiceState() + "\n当前已绑定直连服务，不需要重复绑定");
                requestStatus();
            }
        } else if (model.getPushServiceState() != 1) {
            // Success arrives through onStarted(), which requests status; onStartFailed() only
            // logs, while onFinishFailed() also shows the network error.
            model.connectMqtt(view.getToken(), new TaskCallback() {
                @Override
                public void onStarted() {
                    Logger.d("BindServiceModel ==> onConnect.");
                    requestStatus();
                }

                @Override
                public void onStartFailed(Throwable cause) {
                    Logger.e(cause, "BindServiceModel ==> onDisconnectFailed.");
                }

                @Override
                public void onFinished() {
                }

                @Override
                public void onFinishFailed(Throwable cause) {
                    if (view != null) {
                        view.showMessage(ResourceUtils.getString(R.string.network_error));
                        Logger.e(cause, "BindServiceModel ==> onConnectFailed.");
                    }
                }
            });
        } else {
            Logger.e("mIModel.getPushServiceState() = " + model.getPushServiceState() + "\n当前已绑定推送服务，不需要重复绑定");
            requestStatus();
        }
        model.registerMessageListener(new MessageCallback() {
            @Override
            public void onMessage(String message) {
                // A message may arrive after teardown, so it reaches the subclass only while both
                // view and model still exist.
                if (view != null && model != null) {
                    updateStatus(message);
                }
            }
        });
        model.setStepListener(new StepListener() {
            @Override
            public void onFailure() {
                if (model != null && view != null) {
                    // Up to three resends in a row, then an error. Example: failures 1 to 3 raise
                    // retryCount to 1, 2, 3 and each resends; failure 4 finds 3, shows the network
                    // error and resets the count to 0.
                    if (retryCount < 3) {
                        retryCount++;
                        Logger.e("第" + retryCount + "次重新发送控制命令。");
                        switch (lastCommandType) {
                            case 1: {
                                // Resends the power flag as togglePower() left it, using the plain
                                // flag even for the device types whose first send chose by status.
                                if (thermostat.power) {
                                    model.powerOn();
                                } else {
                                    model.powerOff();
                                }
                                break;
                            }
                            case 2: {
                                // Resends the current target, which may already hold later steps
                                // the timer has not yet sent.
                                model.setTargetTemperature(thermostat.targetTemperature);
                                break;
                            }
                            case 3: {
                                model.setAway(thermostat.away);
                                break;
                            }
                        }
                    } else {
                        Logger.e("三次请求全状态失败，提示网络异常。");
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
                // Resetting here gives the next failure three resends again.
                retryCount = 0;
            }
        });
    }

    /**
     * Parses a raw message from the model; called only while view and model are non-null.
     */
    protected abstract void updateStatus(String message);


    public void registerNetworkReceiver(Activity hostActivity) {
        // Receiver and filter are reused if present; unregisterNetworkReceiver() nulls both, so a
        // resume after a pause builds them fresh.
        if (this.networkReceiver == null) {
            this.networkReceiver = new ThermostatPresenter.NetworkChangeReceiver();
        }

        if (this.networkFilter == null) {
            this.networkFilter = new IntentFilter();
        }
        this.networkFilter.addAction("android.net.wifi.STATE_CHANGE");
        this.networkFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        this.networkFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        hostActivity.registerReceiver(this.networkReceiver, this.networkFilter);
    }

    @Override
    public void initDevice() {
        // initModel() must run first so the setters below have a model; the token, device id and
        // mode come from the view and thermostat, which must already be set.
        initModel();
        model.setToken(view.getToken());
        model.setDeviceId(thermostat.deviceId);
        model.setNetworkMode(view.getNetworkMode());
        Typeface typeface = Typeface.createFromAsset(ResourceUtils.getContext().getAssets(), "fonts/DIGIFACE REGULAR.TTF");
        view.setFont(typeface);
        // setupView() runs before updateView(), which fills the view and loads the min and max
        // limits the step methods clamp against.
        setupView();
        updateView();
    }


    public void unregisterNetworkReceiver(Activity hostActivity) {
        // The null check keeps an unregister without a prior registration from reaching the
        // activity, which would throw.
        if (this.networkReceiver != null) {
            hostActivity.unregisterReceiver(this.networkReceiver);
        }
        this.networkReceiver = null;
        this.networkFilter = null;
    }

    @Override
    public void increaseTemperature() {
        view.cancelToast();
        try {
            // Company 1015 resets the maximums before each step except for device type 2: type 4
            // tops at 35, others at 30 Celsius, and Fahrenheit at 86; these replace any maximum
            // loaded by updateView().
            if (thermostat.companyId == 1015 && thermostat.deviceType != 2) {
                if (thermostat.companyId == 1015 && thermostat.deviceType == 4) {
                    maxTempC = 35;
                } else {
                    maxTempC = 30;
                }
                maxTempF = 86;
            }
            int tempD;
            if (usesWholeDegrees()) {
                // Whole-degree example: target "09" parses to 9, plus 1 gives 10, stored as "10";
                // with maxTempC 30 a target of 30 stays 30.
                tempD = Integer.valueOf(thermostat.targetTemperature) + 1;
                // Unit "0" selects the Celsius limits; any other unit uses the Fahrenheit ones.
                if (thermostat.unit.equals("0")) {
                    if (tempD > maxTempC) {
                        tempD = (int) maxTempC;
                    }
                } else {
                    if (tempD > maxTempF) {
                        tempD = (int) maxTempF;
                    }
                }
                // Values under 10 get a leading zero so the display keeps two digits.
                if (tempD >= 10) {
                    thermostat.targetTemperature = String.valueOf(tempD);
                } else {
                    thermostat.targetTemperature = "0" + String.valueOf(tempD);
                }
            } else {
                // Half-degree example: "20.5" plus 0.5 gives 21.0, stored as "21.0"; "8.5" gives
                // 9.0, stored as "09.0".
                float tempDP = Float.valueOf(thermostat.targetTemperature) + 0.5f;
                if (thermostat.unit.equals("0")) {
                    if (tempDP > maxTempC) {
                        tempDP = maxTempC;
                    }
                } else {
                    if (tempDP > maxTempF) {
                        tempDP = maxTempF;
                    }
                }
                if (tempDP < 10) {
                    thermostat.targetTemperature = "0" + String.valueOf(tempDP);
                } else {
                    thermostat.targetTemperature = String.valueOf(tempDP);
                }
            }
        } catch (NumberFormatException e) {
            // A target that does not parse stays unchanged, but it is still shown and queued
            // below.
            e.printStackTrace();
        }
        view.setTargetTemperature(thermostat.targetTemperature);
        // The timer reads both fields under the same lock, so it never pairs a new pending value
        // with an old time stamp.
        synchronized (this) {
            pendingTemperature = thermostat.targetTemperature;
            lastCommandTime = System.currentTimeMillis();
        }
        // Marks the target for resend if the step listener reports a failure.
        lastCommandType = 2;
    }

    @Override
    public void decreaseTemperature() {
        view.cancelToast();
        try {
            // Only the maximums are reset here; the minimums stay as updateView() loaded them.
            if (thermostat.companyId == 1015 && thermostat.deviceType != 2) {
                if (thermostat.companyId == 1015 && thermostat.deviceType == 4) {
                    maxTempC = 35;
                } else {
                    maxTempC = 30;
                }
                maxTempF = 86;
            }
            int tempD;
            if (usesWholeDegrees()) {
                tempD = Integer.valueOf(thermostat.targetTemperature) - 1;
                if (thermostat.unit.equals("0")) {
                    if (tempD < minTempC) {
                        tempD = (int) minTempC;
                    }
                } else {
                    if (tempD < minTempF) {
                        tempD = (int) minTempF;
                    }
                }
                if (tempD >= 10) {
                    thermostat.targetTemperature = String.valueOf(tempD);
                } else {
                    thermostat.targetTemperature = "0" + String.valueOf(tempD);
                }
            } else {
                float tempDP = Float.valueOf(thermostat.targetTemperature) - 0.5f;
                if (thermostat.unit.equals("0")) {
                    if (tempDP < minTempC) {
                        tempDP = minTempC;
                    }
                } else {
                    if (tempDP < minTempF) {
                        tempDP = minTempF;
                    }
                }
                if (tempDP < 10) {
                    thermostat.targetTemperature = "0" + String.valueOf(tempDP);
                } else {
                    thermostat.targetTemperature = String.valueOf(tempDP);
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        view.setTargetTemperature(thermostat.targetTemperature);
        synchronized (this) {
            pendingTemperature = thermostat.targetTemperature;
            lastCommandTime = System.currentTimeMillis();
        }
        lastCommandType = 2;
    }

    @Override
    public void toggleAway() {
        // Away needs the device on: company 1015 checks online, 1038 checks power; other companies
        // go straight to the rate limit.
        if (thermostat.companyId == 1015) {
            if (!thermostat.online) {
                view.showMessage(ResourceUtils.getString(R.string.open_power));
                return;
            }
        } else if (thermostat.companyId == 1038) {
            if (!thermostat.power) {
                view.showMessage(ResourceUtils.getString(R.string.open_power));
                return;
            }
        }

        // Within 1500 ms of the last allowed toggle only a message is shown, yet the time stamp
        // and command type below are still updated.
        if (!canSendCommand()) {
            view.showMessage(ResourceUtils.getString(R.string.try_again_after_one_second));
        } else {
            // The new state inverts the switch as shown, not thermostat.away.
            thermostat.away = !view.isAwayChecked();
            view.setAwayChecked(thermostat.away);
            model.setAway(thermostat.away);
        }
        lastCommandTime = System.currentTimeMillis();
        lastCommandType = 3;
    }

    @Override
    public void showProgress() {
        view.showProgress();
    }

    /**
     * Cancels the timer and its task and stops watching the network.
     */
    @Override
    public void pause() {
        if (this.updateTimer != null) {
            this.updateTimer.cancel();
        }

        if (this.updateTask != null) {
            this.updateTask.cancel();
        }
        // Cleared so the next resume() builds and schedules a fresh timer and task.
        this.updateTimer = null;
        this.updateTask = null;
        if (view != null) {
            unregisterNetworkReceiver(view.getHostActivity());
        }
    }

    @Override
    public void destroy() {
        // Teardown equals pause(); the model and its listeners are left as they are.
        pause();
    }

    @Override
    public void resume() {
        // Repeated calls keep a running timer, since startUpdateTimer() builds only what is
        // missing, but the receiver is registered again on each call.
        startUpdateTimer();
        if (view != null) {
            registerNetworkReceiver(view.getHostActivity());
        }
    }

    @Override
    public void refreshFromServer() {
        // Rebinds and requests status; each call also installs new listeners on the model through
        // connect().
        connect(view.getHostActivity());
    }

    @Override
    public void togglePower() {
        view.cancelToast();
        // Both flags flip together, so updateView() below redraws the page as on or off before the
        // command is sent.
        thermostat.power = !thermostat.power;
        thermostat.online = !thermostat.online;

        updateView();
        // Types 6, 8 and 10 and the final else branch both send by the new power flag.
        if (thermostat.deviceType == 6 || thermostat.deviceType == 8 || thermostat.deviceType == 10) {
            if (!thermostat.power) {
                model.powerOff();
            } else {
                model.powerOn();
            }
        } else if (thermostat.deviceType == 7 || thermostat.deviceType == 3 ||
                thermostat.deviceType == 4 || thermostat.deviceType == 1) {
            // For these types, a status whose first comma field is not "0" hides progress. Without
            // a status (a gateway's thermostat), the new power flag decides: gateways report power
            // apart from online.
            if (((thermostat.status != null) ? !thermostat.status.split(",")[0].equals("0") : !thermostat.power)) {
                model.powerOff();
            } else {
                model.powerOn();
            }

        } else {
            if (!thermostat.power) {
                model.powerOff();
            } else {
                model.powerOn();
            }
        }
        // lastCommandType 1 makes a failure resend the power flag.
        lastCommandTime = System.currentTimeMillis();
        lastCommandType = 1;
    }

    /**
     * Asks the device for its full status (command 00).
     */
    public void requestStatus() {
        if (model != null) {
            model.requestFullStatus();
        }
    }

    /**
     * Must set the model; initDevice() uses it right after.
     */
    protected abstract void initModel();

    /**
     * True selects steps of 1 and integer parsing, false steps of 0.5 and float parsing, both here
     * and in updateView().
     */
    protected abstract boolean usesWholeDegrees();

    /**
     * Called at the start of each updateView(), before the temperatures are parsed.
     */
    protected abstract void prepareThermostatData();

    /**
     * Pads both temperatures, draws the state per company, sets the unit, then loads the limits; a
     * parse error stops the rest and only logs, leaving the earlier limits in place.
     */
    protected void updateView() {
        try {
            prepareThermostatData();
            if (usesWholeDegrees()) {
                // Both values must parse as integers; e.g. "7" becomes "07" while "25" is kept as
                // given.
                int targetT = Integer.valueOf(thermostat.targetTemperature);
                int currentT = Integer.valueOf(thermostat.currentTemperature);
                if (currentT < 10) {
                    thermostat.currentTemperature = "0" + String.valueOf(currentT);
                }
                if (targetT < 10) {
                    thermostat.targetTemperature = "0" + String.valueOf(targetT);
                }
            } else {
                // Float form: "7.5" becomes "07.5", and "7" becomes "07.0" because it passes
                // through the float.
                float targetT = Float.valueOf(thermostat.targetTemperature);
                float currentT = Float.valueOf(thermostat.currentTemperature);
                if (currentT < 10) {
                    thermostat.currentTemperature = "0" + String.valueOf(currentT);
                }
                if (targetT < 10) {
                    thermostat.targetTemperature = "0" + String.valueOf(targetT);
                }
            }
            // Company 1015 (a gateway's thermostat) shows "OFF" while the power is off and
            // otherwise follows the online flag through refreshView(). Company 1038 follows the
            // power flag.
            if (thermostat.companyId == 1015) {
                if (thermostat.power) {
                    refreshView();
                } else {
                    view.setCurrentTemperature("");
                    view.setTargetTemperature("OFF");
                    view.showOffState();
                    view.showAwayOff();
                }
            } else if (thermostat.companyId == 1038) {
                if (thermostat.power) {
                    view.setCurrentTemperature(thermostat.currentTemperature);
                    view.setTargetTemperature(thermostat.targetTemperature);
                    view.showOnState();
                    if (thermostat.away) {
                        view.showAwayOn();
                    } else {
                        view.showAwayOff();
                    }
                } else {
                    view.setCurrentTemperature("");
                    view.setTargetTemperature("OFF");
                    view.showOffState();
                    view.showAwayOff();
                }
            }
            // Any unit other than "0" is shown as Fahrenheit.
            if (thermostat.unit.equals("0")) {
                view.showCelsius();
            } else {
                view.showFahrenheit();
            }
            // When StringUtils reports a limit empty the old one stays; only the limit for the
            // current unit is replaced.
            if (!StringUtils.isEmpty(thermostat.minTemperature)) {
                if (thermostat.unit.equals("0")) {
                    minTempC = Float.valueOf(thermostat.minTemperature);
                } else {
                    minTempF = Float.valueOf(thermostat.minTemperature);
                }
            }
            if (!StringUtils.isEmpty(thermostat.maxTemperature)) {
                if (thermostat.unit.equals("0")) {
                    maxTempC = maxTemp = Float.valueOf(thermostat.maxTemperature);
                } else {
                    maxTempF = Float.valueOf(thermostat.maxTemperature);
                }
            }
        } catch (Exception e) {
            // The whole thermostat is logged to show which data failed to parse.
            Logger.e("温控器数据异常，当前温控器数据：" + thermostat.toString());
            e.printStackTrace();
        }
    }

    /**
     * Runs once per initDevice(), after the font is set and before updateView().
     */
    protected abstract void setupView();

}
