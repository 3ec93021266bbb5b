/*
 * Keeps three comma-separated value strings for each of four modes (0 to 3), fills those of the
 * current mode from device messages, and joins them with "-" into one status string. bindToDevice
 * connects either through a direct service or through MQTT, according to the view's network mode,
 * and then registers two listeners. The message listener passes matching topics to the abstract
 * onDataReceived, and the step listener retries refreshAll up to three times. The select methods
 * change currentMode, clear the loaded flags and call refreshAll. refreshAll selects the tab,
 * restores history and calls the abstract updateStatusView, but only while both view and model are
 * set.
 */
package app.device.bind;

import android.app.Activity;

import com.orhanobut.logger.Logger;
import com.talvefen.saswell.e.smart.R;

import app.callback.ConfigCallback;
import app.callback.MessageCallback;
import app.callback.TaskCallback;
import app.thermostat.control.view.BaseHistoryPresenter;
import app.thermostat.control.view.ControlActivityView;
import app.thermostat.control.view.ControlNetworkView;
import app.util.ResourceUtils;
import app.ap.StepListener;

import manager.device.control.ControlManager;

public abstract class BindPresenter<M extends ControlNetworkView, V extends ControlActivityView> extends BaseHistoryPresenter<M, V> {
    /**
     * Set to true by parseValue as each segment of the current mode arrives, and cleared together
     * by resetLoadedFlags whenever the mode changes.
     */
    protected boolean firstSegmentLoaded;
    protected boolean secondSegmentLoaded;
    protected boolean thirdSegmentLoaded;

    // 每种模式各三段数据，以逗号分隔
    private String mode0First = "0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0";
    private String mode0Second = "0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0";
    private String mode0Third = "0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0";

    /**
     * The all-zero defaults differ in length per mode, so each mode reports a zero list of its own
     * size until real data replaces it.
     */
    private String mode1First = "0,0,0,0,0,0,0";
    private String mode1Second = "0,0,0,0,0,0,0";
    private String mode1Third = "0,0,0,0,0,0,0";

    private String mode2First = "0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0";
    private String mode2Second = "0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0";
    private String mode2Third = "0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0";

    private String mode3First = "0,0,0,0,0,0,0,0,0,0,0,0";
    private String mode3Second = "0,0,0,0,0,0,0,0,0,0,0,0";
    private String mode3Third = "0,0,0,0,0,0,0,0,0,0,0,0";

    /**
     * Chooses which trio of strings the setters, parseValue, setSegments and buildCurrentStatus
     * use. Only 0 to 3 are handled; any other value makes them store nothing and return "".
     */
    protected int currentMode = 0;

    /**
     * Parses every comma field as an int and rejoins the fields, so "07,+3,0" becomes "7,3,0". A
     * field with spaces or letters, or an empty input (split gives [""]), throws
     * NumberFormatException, which parseValue catches.
     */
    private String normalizeValues(String s) {
        int[] values = new int[s.split(",").length];
        for (int i = 0; i < s.split(",").length; i++) {
            values[i] = Integer.parseInt(s.split(",")[i]);
        }

        String result = "";
        for (int i = 0; i < values.length; i++) {
            if (i != values.length - 1) {
                result = result + values[i] + ",";
            } else {
                result = result + values[i];
            }
        }
        return result;
    }

    /**
     * Writes only the current mode's third string; an unknown mode drops the value.
     * setFirstSegment and setSecondSegment below follow the same pattern.
     */
    private void setThirdSegment(String thirdSegment) {
        switch (currentMode) {
            case 0:
                mode0Third = thirdSegment;
                break;
            case 1:
                mode1Third = thirdSegment;
                break;
            case 2:
                mode2Third = thirdSegment;
                break;
            case 3:
                mode3Third = thirdSegment;
                break;
            default:
                break;
        }
    }

    private void setFirstSegment(String firstSegment) {
        switch (currentMode) {
            case 0:
                mode0First = firstSegment;
                break;
            case 1:
                mode1First = firstSegment;
                break;
            case 2:
                mode2First = firstSegment;
                break;
            case 3:
                mode3First = firstSegment;
                break;
            default:
                break;
        }
    }

    private void setSecondSegment(String secondSegment) {
        switch (currentMode) {
            case 0:
                mode0Second = secondSegment;
                break;
            case 1:
                mode1Second = secondSegment;
                break;
            case 2:
                mode2Second = secondSegment;
                break;
            case 3:
                mode3Second = secondSegment;
                break;
            default:
                break;
        }
    }

    private void refreshAll() {
        // The null check lets the select methods and the retry path call this safely after the
        // view is gone. The tab is set before history is restored, and the status view is updated
        // last.
        if (null != view && null != model) {
            renderModeView();
            restoreHistory();
            updateStatusView();
        }
    }

    /**
     * 收到消息，提取是第几段数据（以逗号分隔），不包括commandnumber。
     */
    protected String parseValue(String message) {
        // The message layout is command,mode,segment,values... A non-numeric or missing mode or
        // segment field throws out of this method, because only the normalization step sits inside
        // the try.
        String mode = message.split(",")[1];
        // A message for another mode returns null and changes nothing, so a late reply for a tab
        // the user has left is ignored.
        if (Integer.parseInt(mode) != currentMode) {
            return null;
        }

        String segmentField = message.split(",")[2];

        int segment = Integer.parseInt(segmentField);

        // Worked example: "X,1,2,5,6" gives afterCommand "1,2,5,6", and substring(4) gives data
        // "5,6". This relies on the mode and segment fields being one character each.
        String afterCommand = message.substring(message.indexOf(",") + 1);
        String data = afterCommand.substring(4); // 跳过模式和段号
        String values = "";

        try {
            values = normalizeValues(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // A segment number outside 0 to 2 still returns the normalized values but stores nothing
        // and sets no flag.
        switch (segment) {
            case 0:
                setFirstSegment(values);
                firstSegmentLoaded = true;
                break;
            case 1:
                setSecondSegment(values);
                secondSegmentLoaded = true;
                break;
            case 2:
                setThirdSegment(values);
                thirdSegmentLoaded = true;
                break;
        }

        return values;
    }


    /**
     * 具体实现看每个模块
     */
    public abstract void onDataReceived(String result);

    /**
     * The "-" separator is what setSegments splits on, so the output of this method can be written
     * back for the same mode.
     */
    protected String buildCurrentStatus() {
        switch (currentMode) {
            case 0:
                return mode0First + "-" + mode0Second + "-" + mode0Third;
            case 1:
                return mode1First + "-" + mode1Second + "-" + mode1Third;
            case 2:
                return mode2First + "-" + mode2Second + "-" + mode2Third;
            case 3:
                return mode3First + "-" + mode3Second + "-" + mode3Third;
        }
        return "";
    }

    @Override
    public void initialize() {
        // The day tab matches the initial currentMode of 0. The token, device id and network mode
        // are copied from the view into the model here.
        view.showTitle(ResourceUtils.getString(R.string.history_title_name));
        view.selectDayTab();

        model.setToken(view.getToken());
        model.setDeviceId(view.getDeviceId());
        model.setNetworkMode(view.getNetworkMode());
    }


    /**
     * Static, so the count is shared by every instance of every subclass. It counts consecutive
     * step failures and is reset on success, on any tab change, or after the third retry.
     */
    private static int retryCount = 0;

    public void bindToDevice(Activity host) {
        if (view == null) {
            return;
        }

        // In each branch, state 1 means already bound, which refreshes at once. Otherwise the
        // presenter binds or connects and refreshes from the success callback.
        ControlManager.NetworkMode networkMode = view.getNetworkMode();
        if (networkMode == ControlManager.NetworkMode.DIRECT_MODE) {
            if (model.getDirectServiceState() != 1) {
                model.bindDirectService(new ConfigCallback() {
                    @Override
                    public void onConnectFailed(String ipAddress) {
                        if (view != null) {
                            view.showMessage(ResourceUtils.getString(R.string.connect_error));
                        }
                    }

                    @Override
                    public void onDeviceConnected(String deviceName, String type) {
                        refreshAll();
                    }
                });
            } else {
                Logger.e("mIModel.getPushServiceState() = " + model.getDirectServiceState()
                        + "\n当前已绑定直连服务，不需要重复绑定");
                refreshAll();
            }
        } else {
            if (model.getPushServiceState() != 1) {
                // onStarted is the success path that triggers the refresh. onFinishFailed is the
                // only callback here that shows a message to the user.
                model.connectMqtt(view.getToken(), new TaskCallback() {
                    @Override
                    public void onStarted() {
                        Logger.d("BindServiceModel ==> onConnect.");
                        refreshAll();
                    }

                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onStartFailed(Throwable error) {
                        Logger.e(error, "BindServiceModel ==> onDisconnectFailed.");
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
                Logger.e("mIModel.getPushServiceState() = " + model.getPushServiceState()
                        + "\n当前已绑定推送服务，不需要重复绑定");
                refreshAll();
            }
        }

        // Registered on every call, whichever branch ran above.
        model.registerMessageListener(new MessageCallback() {
            @Override
            public void onMessage(String topic) {
                if (view != null && model != null) {
                    // 主题各段：[1] 设备名，[2] 消息类型，[4] 数据
                    String[] s = topic.split("/");
                    if (view.getDeviceId().equals(s[1]) && s[2].equals("S05")) {
                        onDataReceived(s[4]);
                    }
                }
            }
        });

        // On failure, retryCount goes 0 to 1, 2 and then 3, calling refreshAll each time. The
        // fourth consecutive failure only logs and resets the count to 0.
        model.setStepListener(new StepListener() {
            @Override
            public void onSuccess() {
                retryCount = 0;
            }

            @Override
            public void onFailure() {
                // 失败，重发请求
                if (retryCount < 3) {
                    retryCount++;
                    Logger.e("第" + retryCount + "次重新请求获取历史全状态。");
                    refreshAll();
                } else {
                    Logger.e("三次请求全状态失败，提示网络异常。");
                    retryCount = 0;
                }
            }
        });
    }

    /**
     * The select methods pass false before refreshing, so that no segment of the new mode counts
     * as loaded until parseValue stores it.
     */
    protected void resetLoadedFlags(boolean isLoaded) {
        firstSegmentLoaded = isLoaded;
        secondSegmentLoaded = isLoaded;
        thirdSegmentLoaded = isLoaded;
    }

    /**
     * The history string must hold at least three "-" separated parts, or indexing them throws
     * ArrayIndexOutOfBoundsException. Parts beyond the third are ignored, and an unknown mode
     * stores nothing.
     */
    protected void setSegments(String history) {
        // Takes the same "-"-joined form that buildCurrentStatus produces.
        String[] segments = history.split("-");
        switch (currentMode) {
            case 0:
                mode0First = segments[0];
                mode0Second = segments[1];
                mode0Third = segments[2];
                break;
            case 1:
                mode1First = segments[0];
                mode1Second = segments[1];
                mode1Third = segments[2];
                break;
            case 2:
                mode2First = segments[0];
                mode2Second = segments[1];
                mode2Third = segments[2];
                break;
            case 3:
                mode3First = segments[0];
                mode3Second = segments[1];
                mode3Third = segments[2];
                break;
            default:
                break;
        }
    }

    @Override
    public void hideLoading() {
        view.hideLoading();
    }

    @Override
    public void refresh() {
        // Runs only restoreHistory, with no null guard, no tab update and no status update, unlike
        // refreshAll.
        restoreHistory();
    }

    @Override
    public void loadStatus() {
        bindToDevice(view.getHostActivity());
    }

    @Override
    public void selectDay() {
        // Resetting retryCount gives the new mode a fresh set of three retries. The mode numbers
        // used here and in the other select methods match renderModeView: day 0, week 1, month 2,
        // year 3.
        retryCount = 0;
        currentMode = 0;
        resetLoadedFlags(false);
        refreshAll();
    }

    @Override
    public void selectMonth() {
        retryCount = 0;
        currentMode = 2;
        resetLoadedFlags(false);
        refreshAll();
    }

    @Override
    public void selectWeek() {
        retryCount = 0;
        currentMode = 1;
        resetLoadedFlags(false);
        refreshAll();
    }

    @Override
    public void selectYear() {
        retryCount = 0;
        currentMode = 3;
        resetLoadedFlags(false);
        refreshAll();
    }

    /**
     * Called last by refreshAll, after the tab is selected and history has been restored.
     */
    public abstract void updateStatusView();

    public void renderModeView() {
         // A mode outside 0 to 3 leaves the selected tab unchanged.
         if (currentMode == 0) {
            view.selectDayTab();
        } else if (currentMode == 1) {
            view.selectWeekTab();
        } else if (currentMode == 2) {
             view.selectMonthTab();
        } else if (currentMode == 3) {
            view.selectYearTab();
        }
    }
}
