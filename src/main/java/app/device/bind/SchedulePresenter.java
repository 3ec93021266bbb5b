package app.device.bind;

import android.app.Activity;
import android.util.Log;

import com.orhanobut.logger.Logger;
import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.model.domain.ProgramWeekSelectItemInfo;

import app.thermostat.control.view.ControlPresenter;
import app.thermostat.control.view.ControlDeviceModel;
import app.thermostat.control.view.ControlScreenView;
import app.callback.ConfigCallback;
import app.callback.TaskCallback;
import app.callback.MessageCallback;
import app.ap.StepListener;
import app.util.ResourceUtils;
import app.util.CommandUtils;
import app.executor.TaskExecutor;
import util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import manager.device.control.ControlManager;

public abstract class SchedulePresenter<M extends ControlDeviceModel, V extends ControlScreenView>
        extends ControlPresenter<M, V> {

    protected static int retryCount;

    protected boolean refreshing;

    protected int selectedWeek = 1;
    protected int mode = 1;

    protected String[] hourOptions;
    protected String[] minuteOptions = {"00", "15", "30", "45"};

    protected String[] timeSlots = { "06:00", "08:00", "12:00", "14:00", "18:00", "22:00" };
    protected String[] temperatures = {"21", "16", "21", "16", "21", "16"};

    protected String[] slotHours = {"06", "08", "12", "14", "18", "22"};
    protected String[] slotMinutes = {"00", "00", "00", "00", "00", "00"};
    // 数值默认为当前的设置数值
    protected String[] currentTemps = {"21", "16", "21", "16",  "21", "16",};

    private int[] weekdayNames = { R.string.monday, R.string.tuesday, R.string.wednesday, R.string.thursday, R.string.friday, R.string.saturday, R.string.sunday };

    private StringBuilder lastStatus = new StringBuilder();
    private StringBuilder currentStatus = new StringBuilder();

    protected int channel;

    protected String weekValues;

    protected int programType = 2;

    protected String payload;

    protected int lastMode;

    /**
     * Heat or cold flag of the program being shown; queries and replies carry it.
     */
    protected int programFlag;

    private long lastClickTime = 0;


    private boolean isClickAllowed() {

        long nowTime = System.currentTimeMillis();

        long elapsed = (nowTime - lastClickTime);

        if (elapsed >= 1500) {
            lastClickTime = System.currentTimeMillis();

            return true;
        } else {
            return false;
        }
    }

    private void updateSwitchView() {
        if (view.isChecked()) {
            view.hideHeader();
        } else {
            view.resetSelection();
        }
    }

    private void updateSlotTempText(String temperature) {
        switch (slotIndex) {
            case 0:
                view.setPlaceholder(temperature);
                break;
            case 1:
                view.setNote(temperature);
                break;
            case 2:
                view.setIconName(temperature);
                break;
            case 3:
                view.setFooterText(temperature);
                break;
            case 4:
                view.setSummary(temperature);
                break;
            case 5:
                view.setTemperatureText(temperature);
                break;
            default:
                break;
        }
    }

    /**
     * 初始化0-23小时
     */
    private void initHours() {
        hourOptions = new String[24];
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hourOptions[i] = String.format("%02d", i);
            } else {
                hourOptions[i] = String.valueOf(i);
            }
        }
    }

    /**
     * 绑定推送服务或直连服务
     */
    public void bindServices(Activity activity) {
        if (view == null) {
            return;
        }
        if (view.getNetworkMode() == ControlManager.NetworkMode.DIRECT_MODE) { // 直连
            if (model.getDirectServiceState() != 1) {
                model.bindDirectService(new ConfigCallback() {
                    @Override
                    public void onConnectFailed(final String errorMsg) {
                        if (view != null)
                            view.showMessage(ResourceUtils.getString(R.string.connect_error));
                    }

                    @Override
                    public void onDeviceConnected(final String code, final String message) {
                        requestFullStatus();
                    }
                });
            } else {
                Logger.e("mIModel.getPushServiceState() = " + model
                    .getDirectServiceState()

                    + "\n当前已绑定直连服务，不需要重复绑定");
                requestFullStatus();
            }
        } else { // 推送
            if (model.getPushServiceState() != 1) {
                model.connectMqtt(view.getToken(), new TaskCallback() {

                    @Override
                    public void onStarted() {
                        Logger.d("BindServiceModel ==> onConnect.");
                        requestFullStatus();
                    }

                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onStartFailed(Throwable th) {
                        Logger.e(th, "BindServiceModel ==> onDisconnectFailed.");
                    }

                    @Override
                    public void onFinishFailed(Throwable th) {
                        if (view != null) {
                            view.showMessage(ResourceUtils.getString(R.string.network_error));
                            Logger.e(th, "BindServiceModel ==> onConnectFailed.");
                        }
                    }
                });

            } else {
                Logger.e("mIModel.getPushServiceState() = " + model
                    .getPushServiceState()

                    + "\n当前已绑定推送服务，不需要重复绑定");
                requestFullStatus();
            }
        }


        model.registerMessageListener(new MessageCallback() {
            @Override
            public void onMessage(String message) {
                Log.e("数据修改后的更新提示", message);
                if (view == null || model == null || StringUtils.isEmpty(message)) {
                    return;
                } else {
                    String[] id = message.split("/");
                    if (id[1].equals(view.getStatusText())) {
                        if (id[2].equals("S06")) {
                            handleStatus(id[4]);
                        }
                    }
                }

            }
        });

        model.applySettings(new StepListener() {
            @Override
            public void onFailure() {
                if (retryCount < 3 && refreshing) {
                    retryCount++;
                    Logger.e(
                        "第" + retryCount + "次重新请求获取温控器全状态。");

                    requestFullStatus();
                } else {
                    Logger.e("三次请求全状态失败，提示网络异常。");

                    retryCount = 0;
                    refreshing = false;
                }
            }

            @Override
            public void onSuccess() {
                retryCount = 0;
                refreshing = false;
            }
        });
    }


    protected void saveProgramType(String id, int programType) {

        CommandUtils.setProgramMode(id, programType);
    }

    protected void saveProgram(String id, int channel, String data) {

        CommandUtils.setProgramStatus(id, programType, channel, data);
    }

    public void setItems(List<ProgramWeekSelectItemInfo> items) {
        String weekText = "";
        for (int i = 0; i < items.size(); i++) {
            Log.e("list", items.get(i).toString());
            if (i < items.size() - 1) {
                weekText += items.get(i).week + "-";
            } else {
                weekText += items.get(i).week;
            }
        }
        weekValues = weekText;
        Logger.e("mMultiWeekValue = " + weekValues);
        //初始化-----------------------
        view.setLoadingFlag(false);
        view.setDimmed(false);
        view.setActive(false);
        view.setAnimated(false);
        view.setSelected(false);
        view.setFocusable(false);
        view.setClickable(false);
        view.setEnabledFlag(false);
        view.setCheckable(false);
        view.setVisible(false);
        view.setSwitchOn(false);
        view.setProgressVisible(false);
        view.setRequired(false);
        view.setHighlighted(false);

        String[] weeks = weekText.split("-");
        for (int i = 0; i < weeks.length; i++) {
            if (weeks[i].equals("1")) {
                view.setEnabledFlag(true);
            } else if (weeks[i].equals("2")) {
                view.setCheckable(true);
            } else if (weeks[i].equals("3")) {
                view.setVisible(true);
            } else if (weeks[i].equals("4")) {
                view.setSwitchOn(true);
            } else if (weeks[i].equals("5")) {
                view.setProgressVisible(true);
            } else if (weeks[i].equals("6")) {
                view.setRequired(true);
            } else if (weeks[i].equals("7")) {
                view.setHighlighted(true);
            }
        }
        weekValues = weekText;
        Logger.e("mMultiWeekValue = " + weekValues);
        view.hideAdvanced();
    }

    public String formatValue(int hour) {
        String text;
        if (hour < 10) {
            text = String.format("%02d", hour);
        } else {
            text = String.valueOf(hour);
        }
        return text;
    }


    protected abstract void handleStatus(String data);


    protected void loadSavedProgram(String id, int channel) {

        // 读取已保存的指令并处理，出错时移除该指令
        String data = CommandUtils.getProgramStatus(id, programType, channel);
        try {
            if (!StringUtils.isEmpty(data)) {
                handleStatus(data);

            }
        } catch (Exception e) {
            e.printStackTrace();

            CommandUtils.removeProgramStatus(id, programType, channel);
        }

    }


    protected int getProgramType(String id) {

        return CommandUtils.getProgramMode(id);
    }


    @Override
    public void onAttach() {
        view.setEnabledFlag(true);
        programType = getProgramType(view
            .getStatusText());
        model.showLoading(view.getToken());
        model.showMessage(view.getStatusText());
        model.setNetworkMode(view.getNetworkMode());
        initHours();
        view.setLabel(ResourceUtils.getString(R.string.program_title_text));
        view.showAdvanced();
        showMessage("08");
        showLoading("00");
        updateSwitchView();
    }

    public void popBack() {
        view.popFragment();
    }

    public void setSlotHour(String hour) {
        switch (slotIndex) {
            case 0:
                view.setError(hour + ":" + slotMinutes[slotIndex]);
                break;
            case 1:
                view.setBadge(hour + ":" + slotMinutes[slotIndex]);
                break;
            case 2:
                view.setTag(hour + ":" + slotMinutes[slotIndex]);
                break;
            case 3:
                view.setUnit(hour + ":" + slotMinutes[slotIndex]);
                break;
            case 4:
                view.setCaption(hour + ":" + slotMinutes[slotIndex]);
                break;
            case 5:
                view.setHintText(hour + ":" + slotMinutes[slotIndex]);
                break;
            default:
                break;
        }
        slotHours[slotIndex] = hour;
        checkChanged();
    }

    public void requestFullStatus() {
        refreshing = true;
        if (model != null && view != null) {
            model.setRange(mode, programFlag);
        }
    }

    public void setSlotMinute(String minute) {
        switch (slotIndex) {
            case 0:
                view.setError(slotHours[slotIndex] + ":" + minute);
                break;
            case 1:
                view.setBadge(slotHours[slotIndex] + ":" + minute);
                break;
            case 2:
                view.setTag(slotHours[slotIndex] + ":" + minute);
                break;
            case 3:
                view.setUnit(slotHours[slotIndex] + ":" + minute);
                break;
            case 4:
                view.setCaption(slotHours[slotIndex] + ":" + minute);
                break;
            case 5:
                view.setHintText(slotHours[slotIndex] + ":" + minute);
                break;
            default:
                break;
        }
        slotMinutes[slotIndex] = minute;
        checkChanged();
    }

    public List<ProgramWeekSelectItemInfo> getWeekItems() {
        List<ProgramWeekSelectItemInfo> items = new ArrayList<>();
        for (int i = 1; i <= 7; i++) {
            items.add(new ProgramWeekSelectItemInfo(String.valueOf(i), ResourceUtils.getString(weekdayNames[i - 1]), selectedWeek == i));
        }
        return items;
    }

    public void refresh() {

    }

    public void applyWeekSelection() {
        List<ProgramWeekSelectItemInfo> items = getWeekItems();
        setItems(items);
    }

    public void switchToMode5() {
        view.showDivider();
        tabIndex = 5;
        refreshSlot();
    }

    public void switchToMode4() {
        view.showHeader();
        tabIndex = 4;
        refreshSlot();
    }

    public void onConfirm() {
        view.clearItems();
    }

    public void switchToMode1() {
        view.showAdvanced();
        tabIndex = 1;
        refreshSlot();
    }

    public void switchToMode6() {
        view.showToast();
        tabIndex = 6;
        refreshSlot();
    }

    public void toggleProgramming() {

        if (!isClickAllowed()) {
            view.showMessage(ResourceUtils.getString(R.string.try_again_after_one_second));

            return;
        }
        refreshing = false;
        view.setExpanded(!view.isEditable());
        Log.e("编程", view.getStatusText().substring(0, 4) + "  ======   设备类型:" + view.getLevel());
        if (view.isEditable()) {
            if (view.getStatusText().substring(0, 4).equals("1015") && view
                .getLevel() == 3
                || view.getStatusText().substring(0, 4).equals("1015") && view.getLevel() == 4) {
                Log.e("编程", "执行多节点编程开启");
                model.stopPolling();
            } else {
                Log.e("编程", "执行单节点编程开启");
                model.startPolling();

            }
            view.hideKeyboard();
        } else {
            if (view.getStatusText().substring(0, 4).equals("1015") && view
                .getLevel() == 3
                || view.getStatusText().substring(0, 4).equals("1015") && view.getLevel() == 4) {
                Log.e("编程", "执行多节点编程关闭");

                model.connect();
            } else {
                Log.e("编程", "执行单节点编程关闭");

                model.disconnect();
            }
            view.clearErrors();
        }
    }

    public void switchToMode3() {
        view.showFooter();
        tabIndex = 3;
        refreshSlot();
    }

    public void switchToMode2() {
        view.hideFooter();
        tabIndex = 2;
        refreshSlot();
    }

    protected void saveSnapshot() {
        lastStatus.setLength(0);
        for (int i = 0; i < timeSlots.length; i++) {
            lastStatus.append(timeSlots[i]).append(temperatures[i]);
        }
    }

    protected int tabIndex = 1;
    protected int slotIndex = tabIndex - 1;
    protected int prevSlotIndex = tabIndex - 2;

    public void submitSchedule() {
        Log.e("提交", "v");
        refreshing = false;
        payload = "";
        for (int i = 0; i < timeSlots.length; i++) {
            String time = slotHours[i] + ":" + slotMinutes[i];
            String slotTemp = currentTemps[i];
            payload += time + "," + slotTemp;
            if (i < temperatures.length - 1) {
                payload += ",";
            }
        }

        if (weekValues == null || "".equals(weekValues) || weekValues
            .equals("1") || weekValues.length() < 1) {

            if (checkChanged()) {

                String frame = view.getStatusText() + ",3,1," + mode + "," + channel + "," + payload;
                Log.e("status222", frame);
                model.setRangeLabel(selectedWeek, mode, payload);
                saveProgram(view.getStatusText(), channel, frame);
            }
        } else {
            // The days go out a second apart on a worker thread, so the screen is not held up;
            // it keeps what it needs, as the view and model are let go when the screen closes.
            final String[] weeks = weekValues.split("-");
            final String id = view.getStatusText();
            final String data = payload;
            final int programMode = mode;
            final M model = this.model;
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < weeks.length; i++) {
                        String frame = id + ",3,1," + programMode + "," + weeks[i] + "," + data;
                        Log.e("status333", frame);

                        model.setRangeLabel(Integer.valueOf(weeks[i]), programMode, data);
                        saveProgram(id, Integer.parseInt(weeks[i]), frame);
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
        view.clearSelection();

    }

    public void increaseTemp() {
        view.connect();
        Log.e("温度", view.getTitleText());
        if (!view.getTitleText().contains(".")) {
            temperature = Integer.valueOf(view.getTitleText());
            ++temperature;
            if (temperature > view.getCount()) {
                temperature = view.getCount();
            }
            String temperature = String.valueOf(this.temperature);
            if (this.temperature < 10) {
                temperature = "0" + this.temperature;
            }
            view.setSubtitle(temperature);
            currentTemps[slotIndex] = temperature;
            updateSlotTempText(temperature);
        } else {
            Log.e("温度", view.getTitleText());
            float temp = Float.valueOf(view.getTitleText());
            temp += 0.5;
            Log.e("maxTemp", view.getCount() + "");
            if (temp > view.getCount()) {
                temp = view.getCount();
            }
            String temperature = String.valueOf(temp);
            if (temp < 10) {
                temperature = "0" + temp;
            }
            view.setSubtitle(temperature);
            currentTemps[slotIndex] = temperature;
            updateSlotTempText(temperature);
        }
        checkChanged();
    }


    public void decreaseTemp() {
        view.connect();

        if (!view.getTitleText().contains(".")) {
            temperature = Integer.valueOf(view.getTitleText());
            --temperature;
            if (temperature < view.getMinTemp()) {
                temperature = view.getMinTemp();
            }
            String temperature = String.valueOf(this.temperature);
            if (this.temperature < 10) {
                temperature = "0" + this.temperature;
            }
            view.setSubtitle(temperature);
            currentTemps[slotIndex] = temperature;
            updateSlotTempText(temperature);
        } else {
            Log.e("温度", view.getTitleText());
            float temp = Float.valueOf(view.getTitleText());
            temp -= 0.5;
            if (temp < view.getMinTemp()) {
                temp = view.getMinTemp();
            }
            String temperature = String.valueOf(temp);
            if (temp < 10) {
                temperature = "0" + temperature;
            }
            view.setSubtitle(temperature);
            currentTemps[slotIndex] = temperature;
            updateSlotTempText(temperature);
        }
        checkChanged();
    }

    protected void parseSlotTimes() {
        for (int i = 0; i < timeSlots.length; i++) {
            String[] time = timeSlots[i].split(":");
            slotHours[i] = time[0];
            slotMinutes[i] = time[1];
        }
    }

    private int temperature;

    protected void parseTemperatures(String status) {
        int offset = 0;
        String[] fields = status.split(",");
        for (int i = 0; i < temperatures.length; i++) {
            temperatures[i] = fields[5 + offset];
            offset += 2;
            currentTemps[i] = temperatures[i];
        }
        view.setPlaceholder(temperatures[0]);
        view.setNote(temperatures[1]);
        view.setIconName(temperatures[2]);
        view.setFooterText(temperatures[3]);
        if (temperatures.length >= 6) {
            view.setSummary(temperatures[4]);
            view.setTemperatureText(temperatures[5]);
        }
    }

    protected boolean checkChanged() {
        if (lastStatus.length() == 0) {
            return false;
        }

        currentStatus.setLength(0);
        for (int i = 0; i < slotHours.length; i++) {
            currentStatus.append(slotHours[i]).append(":").append(slotMinutes[i]).append(currentTemps[i]);
        }

        if (currentStatus.toString().equals(lastStatus.toString())) {
            view.clearSelection();
            return false;
        }
        Logger.e("changestatus=====" + currentStatus);
        view.hideAdvanced();

        return true;
    }

    public void saveDeviceValue() {
        if (view == null) {
            return;
        }
        saveProgramType(view.getStatusText(), programType);
    }

    protected void parseSlotValues(String status) {
        int offset = 0;
        String[] fields = status.split(",");
        for (int i = 0; i < timeSlots.length; i++) {
            timeSlots[i] = fields[4 + offset];
            offset += 2;
        }
        view.setError(timeSlots[0]);
        view.setBadge(timeSlots[1]);
        view.setTag(timeSlots[2]);
        view.setUnit(timeSlots[3]);
        if (timeSlots.length >= 6) {
            view.setCaption(timeSlots[4]);
            view.setHintText(timeSlots[5]);
        }
    }

    protected void applyProgramState(String programState) {
        if (programState.equals("1")) {
            view.hideKeyboard();
        } else if (programState.equals("0")) {
            view.clearErrors();
        }
    }

    protected void refreshSlot() {
        slotIndex = tabIndex - 1;
        prevSlotIndex = tabIndex - 2;
        view.setColor(slotIndex);
        view.setSubtitle(currentTemps[slotIndex]);
        showMessage(slotHours[slotIndex]);
        showLoading(slotMinutes[slotIndex]);
    }

    protected void showSlotTemp() {
        view.setSubtitle(currentTemps[slotIndex]);
    }
}
