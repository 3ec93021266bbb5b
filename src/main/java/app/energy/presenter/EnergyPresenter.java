/*
 * Shows a device's energy use for a day, week or month period. Every request first redraws the
 * values cached for that period, then asks the model for fresh data. bindDevice makes sure the
 * direct service (direct mode) or the push connection (other modes) is up, and requests data once
 * it is. It also registers a listener that draws and caches "S05" energy pushes for this device,
 * and a step listener that resends a failed request. energyPeriod selects both the request and the
 * cache key, so the show methods set it before requesting.
 */
package app.energy.presenter;

import android.app.Activity;

import com.orhanobut.logger.Logger;
import com.talvefen.saswell.e.smart.R;

import app.ap.StepListener;
import app.callback.ConfigCallback;
import app.callback.MessageCallback;
import app.callback.TaskCallback;
import app.control.wifi.base.EnergyBasePresenter;
import app.control.wifi.base.WifiConfigView;
import app.device.control.network.NetworkConfigControl;
import app.util.CommandUtils;
import app.util.ResourceUtils;
import manager.device.control.ControlManager;
import util.StringUtils;

public class EnergyPresenter extends EnergyBasePresenter {

    /**
     * Static, so one count is shared by every EnergyPresenter instance. It is reset to 0 on
     * success, after the third retry fails, and whenever a period is chosen.
     */
    private static int retryCount = 0;
    /**
     * Period code sent to the model and used to pick the cache key: 1 day, 2 week, 3 month. It
     * starts on day.
     */
    private int energyPeriod = 1;

    /**
     * 截取到小数点后两位
     *
     * @param total 能耗累加值
     * @return 最多两位小数的累加值
     */
    private String formatTwoDecimals(String total) {
        // Counts the characters from the dot to the end, dot included, so 3 or more means at least
        // two decimals. Extra digits are cut, not rounded: "12.3456" gives 7 - 2 = 5 and becomes
        // "12.34", while "3.5" gives 2 and is returned whole.
        int length = total.length() - total.indexOf(".");

        if (length >= 3) {
            return total.substring(0, total.indexOf(".") + 3);
        }
        return total;
    }

    /**
     * Sums a comma-separated list of numbers, so "1.5,2.25" gives "3.75". Any field that is not a
     * number makes Float.parseFloat throw.
     */
    private String sumEnergyValues(String energyData) {
        String[] data = energyData.split(",");
        float[] values = new float[data.length];
        float total = 0.0f;
        for (int i = 0; i < data.length; i++) {
            values[i] = Float.parseFloat(data[i]);
            total += values[i];
        }
        return formatTwoDecimals(Float.toString(total));
    }

    private void requestEnergyStatus() {
        // 先显示缓存的能耗数据
        loadCachedEnergy();
        // When model or view is gone the request is skipped, and the cached chart is all the
        // screen shows.
        if (model != null && view != null) {
            model.requestEnergy(view.getToken(), view.getDeviceId(), energyPeriod, view.getNetworkMode());
        }
    }

    public static EnergyPresenter create() {
        return new EnergyPresenter();
    }

    public void bindDevice(final Activity act) {
        if (view == null) {
            return;
        }

        // In either mode, energy is requested only once the link is up. The request comes from the
        // connect callback, or at once when the service state is already 1.
        if (view.getNetworkMode() == ControlManager.NetworkMode.DIRECT_MODE) {
            // 直连模式绑定直连服务
            if (model.getDirectServiceState() != 1) {
                model.bindDirectService(new ConfigCallback() {

                    @Override
                    public void onConnectFailed(String errorMsg) {

                        if (view != null) {
                            view.showMessage(ResourceUtils.getString(R.string.connect_error));
                        }
                    }

                    @Override
                    public void onDeviceConnected(String code, String message) {
                        requestEnergyStatus();
                    }
                });
            } else {
                Logger.e("mIModel.getPushServiceState() = " + model.getDirectServiceState() + "\n" +
                        "当前已绑定直连服务，不需要重复绑定");
                requestEnergyStatus();
            }
        } else {
            if (model.getPushServiceState() != 1) {
                // 智网模式绑定推送服务
                model.connectMqtt(view.getToken(), new TaskCallback() {
                    @Override
                    public void onStarted() {
                        Logger.d("BindServiceModel ==> onConnect.");
                        requestEnergyStatus();
                    }

                    @Override
                    public void onStartFailed(Throwable e) {
                        Logger.e(e, "BindServiceModel ==> onDisconnectFailed.");
                    }

                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onFinishFailed(Throwable e) {
                        if (view != null) {
                            view.showMessage(ResourceUtils.getString(R.string.network_error));
                            Logger.e(e, "BindServiceModel ==> onConnectFailed.");
                        }
                    }
                });
            } else {
                Logger.e("mIModel.getPushServiceState() = " + model.getPushServiceState() + "\n" +
                        "当前已绑定推送服务，不需要重复绑定");
                requestEnergyStatus();
            }
        }

        // Registered on every call, after the bind branch. A message is split on "/": part 1 must
        // equal this device's id and part 2 is the command. For "S05", part 4 holds the energy
        // data after a three-character prefix, so a matching message needs at least five parts.
        model.registerMessageListener(new MessageCallback() {
            @Override
            public void onMessage(String message) {
                if (view == null || model == null || StringUtils.isEmpty(message)) return;
                String[] split = message.split("/");
                if (split[1].equals(view.getDeviceId())) {
                    switch (split[2]) {
                        // 更新能耗回调
                        case "S05":
                            // showChart hands the payload to the screen's chart; getDeviceId keeps the
                            // device id, so the cache keys stay the same.
                            view.showChart(split[4].substring(3));
                            saveEnergyData(split[4].substring(3));
                            Logger.e("get energy data : " + split[4]);
                            break;
                    }
                }
            }
        });

        // 发送重试机制
        model.setStepListener(new StepListener() {
            @Override
            public void onFailure() {
                // Failures one to three raise retryCount to 1, 2 and 3 and resend. The fourth
                // resets it to 0 without a request, so a later failure starts a new round.
                if (retryCount < 3) {
                    retryCount++;
                    Logger.e("第" + retryCount + "次重新请求获取能耗全状态。");
                    requestEnergyStatus();
                } else {
                    Logger.e("三次请求全状态失败，提示网络异常。");
                    retryCount = 0;
                }
            }

            @Override
            public void onSuccess() {
                retryCount = 0;
            }
        });

    }

    @Override
    public void onEnergyData(String value) {
        // Shows the sum of the pushed comma list, cut to at most two decimals.
        view.showTotal(sumEnergyValues(value));
    }

    @Override
    public WifiConfigView getModel() {
        return NetworkConfigControl.create();
    }

    /**
     * The first comma field is the period code, and the whole string is stored under that period's
     * key for this device, where loadCachedEnergy reads it back. Codes other than 1 to 3 are not
     * stored, and a non-integer first field makes parseInt throw.
     */
    public void saveEnergyData(String value) {
        String[] data = value.split(",");

        switch (Integer.parseInt(data[0])) {
            case 1:
                CommandUtils.putString(ResourceUtils.getContext(), "sp_key_energy_day" + view.getDeviceId(), value);
                break;
            case 2:
                CommandUtils.putString(ResourceUtils.getContext(), "sp_key_energy_week" + view.getDeviceId(), value);
                break;
            case 3:
                CommandUtils.putString(ResourceUtils.getContext(), "sp_key_energy_month" + view.getDeviceId(), value);
                break;
            default:
                break;
        }
    }

    @Override
    public void showTitle() {
        view.showTitle(ResourceUtils.getString(R.string.energy_title_name));
    }

    @Override
    public void refreshView() {
        // Redraws the values cached for the selected period.
        loadCachedEnergy();
    }

    @Override
    public void reload() {
        // Rebinding also registers both listeners again; the cache is then redrawn.
        bindDevice(view.getHostActivity());
        loadCachedEnergy();
    }


    @Override
    public void showDay() {
        // Each period change resets retryCount so the new request gets all three retries. It sets
        // energyPeriod before requesting, so the request and the cache lookup both use the new
        // period.
        retryCount = 0;
        energyPeriod = 1;
        requestEnergyStatus();
    }

    @Override
    public void showMonth() {
        retryCount = 0;
        energyPeriod = 3;
        requestEnergyStatus();
    }

    @Override
    public void showWeek() {
        retryCount = 0;
        energyPeriod = 2;
        requestEnergyStatus();
    }

    public void loadCachedEnergy() {
        if (view == null) return;
        String cached = "";
        switch (energyPeriod) {
            case 1:
                cached = CommandUtils.getString(ResourceUtils.getContext(), "sp_key_energy_day" + view.getDeviceId(), "");
                break;
            case 2:
                cached = CommandUtils.getString(ResourceUtils.getContext(), "sp_key_energy_week" + view.getDeviceId(), "");
                break;
            case 3:
                cached = CommandUtils.getString(ResourceUtils.getContext(), "sp_key_energy_month" + view.getDeviceId(), "");
                break;
        }
        // An empty string means the key is missing or energyPeriod is outside 1 to 3; either way
        // nothing is drawn.
        if (cached.equals("")) return;
        final String finalCached = cached;
        // showChart is posted to the UI thread, so callers need not be on it.
        ResourceUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.showChart(finalCached);
            }
        });
    }
}
