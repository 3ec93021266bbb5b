/*
 * Drives a thermostat's weekly program screen, where each of six slots has a start time and a
 * temperature that are edited through the view and sent through the model. bindServices connects
 * the direct or the push channel and then requests the program. Replies arrive as "/"-separated
 * messages, and the body of each is passed to the subclass's handleStatus; the protected parse
 * helpers can fill the slot arrays from such a reply. Every edit goes through slotIndex, which
 * refreshSlot derives from tabIndex, and then calls checkChanged to compare against the snapshot
 * taken by saveSnapshot. submitSchedule builds one comma-joined payload and sends it for one day,
 * or for each chosen day in turn on a worker thread, storing each frame so that loadSavedProgram
 * can replay it later.
 */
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

    /**
     * Static, so one count is shared by every instance of every subclass; it counts failed
     * full-status requests and is reset on success or after the third retry.
     */
    protected static int retryCount;

    /**
     * Set by requestFullStatus and cleared by toggleProgramming and submitSchedule, so a failure
     * that arrives after those actions starts no retry.
     */
    protected boolean refreshing;

    /**
     * Day number from 1 to 7 that getWeekItems marks as checked and that a single-day submit
     * sends; nothing in this class changes it.
     */
    protected int selectedWeek = 1;
    /**
     * Program mode passed to requestProgram and sendProgram and written into every stored frame.
     */
    protected int mode = 1;

    protected String[] hourOptions;
    protected String[] minuteOptions = {"00", "15", "30", "45"};

    /**
     * Values as last read from the device; the parse helpers overwrite them and saveSnapshot joins
     * them into the baseline, so index i here lines up with index i in the slot hour, minute and
     * current temperature arrays.
     */
    protected String[] timeSlots = { "06:00", "08:00", "12:00", "14:00", "18:00", "22:00" };
    protected String[] temperatures = {"21", "16", "21", "16", "21", "16"};

    /**
     * Hour and minute parts of each slot as edited; setSlotHour and setSlotMinute change one
     * entry, and parseSlotTimes refills all of them from timeSlots.
     */
    protected String[] slotHours = {"06", "08", "12", "14", "18", "22"};
    protected String[] slotMinutes = {"00", "00", "00", "00", "00", "00"};
    // 数值默认为当前的设置数值
    protected String[] currentTemps = {"21", "16", "21", "16",  "21", "16",};

    /**
     * String resource ids for days 1 to 7, read at index day minus one.
     */
    private int[] weekdayNames = { R.string.monday, R.string.tuesday, R.string.wednesday, R.string.thursday, R.string.friday, R.string.saturday, R.string.sunday };

    /**
     * Baseline for checkChanged; while it is empty, checkChanged reports no change. currentStatus
     * is a reused buffer for the edited state.
     */
    private StringBuilder lastStatus = new StringBuilder();
    private StringBuilder currentStatus = new StringBuilder();

    protected int channel;

    /**
     * Day numbers joined by "-" in setItems, for example "2-4"; null, empty or "1" makes
     * submitSchedule take the single-day path.
     */
    protected String weekValues;

    /**
     * Part of the key under which CommandUtils stores frames; onAttach reloads it per device.
     */
    protected int programType = 2;

    protected String payload;

    protected int lastMode;

    /**
     * Heat or cold flag of the program being shown; queries and replies carry it.
     */
    protected int programFlag;

    private long lastClickTime = 0;


    /**
     * The first call passes because lastClickTime starts at 0. For clicks at 0 ms and 1200 ms, the
     * second is refused and does not move lastClickTime, so a click at 1500 ms passes.
     */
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
        if (view.isCelsius()) {
            view.showCelsius();
        } else {
            view.showFahrenheit();
        }
    }

    /**
     * Writes to the label of the slot at slotIndex; an index outside 0 to 5 changes no label.
     */
    private void updateSlotTempText(String temperature) {
        switch (slotIndex) {
            case 0:
                view.setSlotTemp1(temperature);
                break;
            case 1:
                view.setSlotTemp2(temperature);
                break;
            case 2:
                view.setSlotTemp3(temperature);
                break;
            case 3:
                view.setSlotTemp4(temperature);
                break;
            case 4:
                view.setSlotTemp5(temperature);
                break;
            case 5:
                view.setSlotTemp6(temperature);
                break;
            default:
                break;
        }
    }

    /**
     * 初始化0-23小时
     */
    private void initHours() {
        // For example, 7 becomes "07" and 15 becomes "15"; the result is index-aligned, so
        // hourOptions[h] is the text for hour h.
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
        // Returns before anything is bound or registered, because the network mode and token come
        // from the view.
        if (view == null) {
            return;
        }
        // A state of 1 means the service is already bound, so it is reused and the program is
        // requested at once; otherwise the request waits for the connection callback.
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
                // Push mode connects with the view's token; onStarted, not onFinished, is what
                // triggers the program request.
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
                    // A message such as "x/ID/S06/y/BODY" for this device passes "BODY" on.
                    // Segments 1, 2 and 4 are read, so a matching message needs at least five
                    // segments.
                    String[] id = message.split("/");
                    if (id[1].equals(view.getDeviceId())) {
                        if (id[2].equals("S06")) {
                            handleStatus(id[4]);
                        }
                    }
                }

            }
        });

        model.setStepListener(new StepListener() {
            @Override
            public void onFailure() {
                // Each of the first three failures while refreshing sends the request again; the
                // fourth failure, or any failure once refreshing is false, resets both values and
                // stops.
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

    /**
     * Frames are keyed by device id, the programType field (not a parameter) and the channel,
     * which is a day number on the multi-day path.
     */
    protected void saveProgram(String id, int channel, String data) {

        CommandUtils.setProgramStatus(id, programType, channel, data);
    }

    /**
     * Joins the item weeks in list order, so items for days 2 and 4 give "2-4"; an empty list
     * gives "", which submitSchedule treats as a single day.
     */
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
        view.setMode1Checked(false);
        view.setMode2Checked(false);
        view.setMode3Checked(false);
        view.setMode4Checked(false);
        view.setMode5Checked(false);
        view.setMode6Checked(false);
        view.setMode7Checked(false);
        view.markMode1(false);
        view.markMode2(false);
        view.markMode3(false);
        view.markMode4(false);
        view.markMode5(false);
        view.markMode6(false);
        view.markMode7(false);

        // Clears all seven checks and marks first, so only the days in this list stay marked;
        // values outside "1" to "7" mark nothing.
        String[] weeks = weekText.split("-");
        for (int i = 0; i < weeks.length; i++) {
            if (weeks[i].equals("1")) {
                view.markMode1(true);
            } else if (weeks[i].equals("2")) {
                view.markMode2(true);
            } else if (weeks[i].equals("3")) {
                view.markMode3(true);
            } else if (weeks[i].equals("4")) {
                view.markMode4(true);
            } else if (weeks[i].equals("5")) {
                view.markMode5(true);
            } else if (weeks[i].equals("6")) {
                view.markMode6(true);
            } else if (weeks[i].equals("7")) {
                view.markMode7(true);
            }
        }
        weekValues = weekText;
        Logger.e("mMultiWeekValue = " + weekValues);
        // Shows the program as changed after any week selection without consulting checkChanged.
        view.showProgramChanged();
    }

    /**
     * For example, 5 gives "05" and 12 gives "12", the same format as the hour options.
     */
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


    /**
     * When nothing is stored for this key, nothing happens and the view keeps its defaults.
     */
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


    /**
     * The model receives the token, device id and network mode here, so this must run before
     * bindServices sends any request. Slot 1 is selected to match the starting tabIndex of 1 and
     * slotIndex of 0.
     */
    @Override
    public void onAttach() {
        view.markMode1(true);
        programType = getProgramType(view
            .getDeviceId());
        model.setToken(view.getToken());
        model.setDeviceId(view.getDeviceId());
        model.setNetworkMode(view.getNetworkMode());
        initHours();
        view.setTitleText(ResourceUtils.getString(R.string.program_title_text));
        view.selectSlot1();
        showHourPicker("08");
        showMinutePicker("00");
        updateSwitchView();
    }

    public void popBack() {
        view.popFragment();
    }

    /**
     * Combines the new hour with the stored minute of the current slot; with slotIndex 2, minute
     * "30" and hour "13", slot 3 shows "13:30". The hour is stored before checkChanged so the
     * comparison includes it.
     */
    public void setSlotHour(String hour) {
        switch (slotIndex) {
            case 0:
                view.setSlotTime1(hour + ":" + slotMinutes[slotIndex]);
                break;
            case 1:
                view.setSlotTime2(hour + ":" + slotMinutes[slotIndex]);
                break;
            case 2:
                view.setSlotTime3(hour + ":" + slotMinutes[slotIndex]);
                break;
            case 3:
                view.setSlotTime4(hour + ":" + slotMinutes[slotIndex]);
                break;
            case 4:
                view.setSlotTime5(hour + ":" + slotMinutes[slotIndex]);
                break;
            case 5:
                view.setSlotTime6(hour + ":" + slotMinutes[slotIndex]);
                break;
            default:
                break;
        }
        slotHours[slotIndex] = hour;
        checkChanged();
    }

    /**
     * The flag is set before the request so that the step listener retries a failure; the request
     * goes out only while both the model and the view are present.
     */
    public void requestFullStatus() {
        refreshing = true;
        if (model != null && view != null) {
            model.requestProgram(mode, programFlag);
        }
    }

    /**
     * Mirror of setSlotHour: the stored hour plus the new minute, then the minute is stored and
     * compared.
     */
    public void setSlotMinute(String minute) {
        switch (slotIndex) {
            case 0:
                view.setSlotTime1(slotHours[slotIndex] + ":" + minute);
                break;
            case 1:
                view.setSlotTime2(slotHours[slotIndex] + ":" + minute);
                break;
            case 2:
                view.setSlotTime3(slotHours[slotIndex] + ":" + minute);
                break;
            case 3:
                view.setSlotTime4(slotHours[slotIndex] + ":" + minute);
                break;
            case 4:
                view.setSlotTime5(slotHours[slotIndex] + ":" + minute);
                break;
            case 5:
                view.setSlotTime6(slotHours[slotIndex] + ":" + minute);
                break;
            default:
                break;
        }
        slotMinutes[slotIndex] = minute;
        checkChanged();
    }

    /**
     * Seven items with values "1" to "7" and localized day names, of which only selectedWeek is
     * checked.
     */
    public List<ProgramWeekSelectItemInfo> getWeekItems() {
        List<ProgramWeekSelectItemInfo> items = new ArrayList<>();
        for (int i = 1; i <= 7; i++) {
            items.add(new ProgramWeekSelectItemInfo(String.valueOf(i), ResourceUtils.getString(weekdayNames[i - 1]), selectedWeek == i));
        }
        return items;
    }

    public void refresh() {

    }

    /**
     * Resets the day selection to just selectedWeek by running it through setItems.
     */
    public void applyWeekSelection() {
        List<ProgramWeekSelectItemInfo> items = getWeekItems();
        setItems(items);
    }

    /**
     * tabIndex counts from 1, and refreshSlot turns it into the 0-based slotIndex before the time
     * and temperature are shown.
     */
    public void switchToMode5() {
        view.selectSlot5();
        tabIndex = 5;
        refreshSlot();
    }

    public void switchToMode4() {
        view.selectSlot4();
        tabIndex = 4;
        refreshSlot();
    }

    public void onConfirm() {
        view.showWeekPopup();
    }

    public void switchToMode1() {
        view.selectSlot1();
        tabIndex = 1;
        refreshSlot();
    }

    public void switchToMode6() {
        view.selectSlot6();
        tabIndex = 6;
        refreshSlot();
    }

    /**
     * Debounced by isClickAllowed. The switch is flipped first and then read back, so the branch
     * follows the new state. Device ids that start with "1015" and have type 3 or 4 use the
     * multi-node commands; substring(0, 4) needs an id of at least four characters.
     */
    public void toggleProgramming() {

        if (!isClickAllowed()) {
            view.showMessage(ResourceUtils.getString(R.string.try_again_after_one_second));

            return;
        }
        refreshing = false;
        view.setProgramSwitchChecked(!view.isProgramOn());
        Log.e("编程", view.getDeviceId().substring(0, 4) + "  ======   设备类型:" + view.getDeviceType());
        if (view.isProgramOn()) {
            if (view.getDeviceId().substring(0, 4).equals("1015") && view
                .getDeviceType() == 3
                || view.getDeviceId().substring(0, 4).equals("1015") && view.getDeviceType() == 4) {
                Log.e("编程", "执行多节点编程开启");
                model.switchMultiNodeProgramOn();
            } else {
                Log.e("编程", "执行单节点编程开启");
                model.switchProgramOn();

            }
            view.showProgramOn();
        } else {
            if (view.getDeviceId().substring(0, 4).equals("1015") && view
                .getDeviceType() == 3
                || view.getDeviceId().substring(0, 4).equals("1015") && view.getDeviceType() == 4) {
                Log.e("编程", "执行多节点编程关闭");

                model.switchMultiNodeProgramOff();
            } else {
                Log.e("编程", "执行单节点编程关闭");

                model.switchProgramOff();
            }
            view.showProgramOff();
        }
    }

    public void switchToMode3() {
        view.selectSlot3();
        tabIndex = 3;
        refreshSlot();
    }

    public void switchToMode2() {
        view.selectSlot2();
        tabIndex = 2;
        refreshSlot();
    }

    /**
     * Produces text such as "06:002108:0016..." in the same layout that checkChanged builds, so it
     * must run after device values are parsed; until then no edit counts as a change.
     */
    protected void saveSnapshot() {
        lastStatus.setLength(0);
        for (int i = 0; i < timeSlots.length; i++) {
            lastStatus.append(timeSlots[i]).append(temperatures[i]);
        }
    }

    /**
     * Field initializers run in order, so slotIndex starts at 0 and prevSlotIndex at -1.
     */
    protected int tabIndex = 1;
    protected int slotIndex = tabIndex - 1;
    protected int prevSlotIndex = tabIndex - 2;

    /**
     * With the default arrays, the payload is
     * "06:00,21,08:00,16,12:00,21,14:00,16,18:00,21,22:00,16": a comma goes between slots and none
     * follows the last one.
     */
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

            // The single-day path sends only when the edits differ from the snapshot, whereas the
            // multi-day path below always sends.
            if (checkChanged()) {

                // Frame layout is id, 3, 1, mode, channel, payload; it is stored under channel,
                // while the model gets selectedWeek as the day.
                String frame = view.getDeviceId() + ",3,1," + mode + "," + channel + "," + payload;
                Log.e("status222", frame);
                model.sendProgram(selectedWeek, mode, payload);
                saveProgram(view.getDeviceId(), channel, frame);
            }
        } else {
            // The days go out a second apart on a worker thread, so the screen is not held up;
            // it keeps what it needs, as the view and model are let go when the screen closes.
            final String[] weeks = weekValues.split("-");
            final String id = view.getDeviceId();
            final String data = payload;
            final int programMode = mode;
            final M model = this.model;
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < weeks.length; i++) {
                        // Each day number is both the day sent and the storage channel; "2-5"
                        // sends day 2, waits a second, then sends day 5 and waits again. A part
                        // that is not a number throws and ends the loop.
                        String frame = id + ",3,1," + programMode + "," + weeks[i] + "," + data;
                        Log.e("status333", frame);

                        model.sendProgram(Integer.valueOf(weeks[i]), programMode, data);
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
        // Runs as soon as the work is queued, so on the multi-day path the indicator resets before
        // the days are sent.
        view.showProgramUnchanged();

    }

    /**
     * Whole-number text steps by 1 and text with "." steps by 0.5, both capped at the view's
     * maximum and zero-padded below 10. For example, "21" becomes "22", "8" becomes "09", "21.5"
     * becomes "22.0" and "8.0" becomes "08.5". The result goes into the view, the current slot's
     * entry and its label.
     */
    public void increaseTemp() {
        view.showSubmitHint();
        Log.e("温度", view.getTemperatureText());
        if (!view.getTemperatureText().contains(".")) {
            temperature = Integer.valueOf(view.getTemperatureText());
            ++temperature;
            if (temperature > view.getMaxTemp()) {
                temperature = view.getMaxTemp();
            }
            // This local String shadows the int field, so this.temperature is used for the number.
            String temperature = String.valueOf(this.temperature);
            if (this.temperature < 10) {
                temperature = "0" + this.temperature;
            }
            view.setTemperatureText(temperature);
            currentTemps[slotIndex] = temperature;
            updateSlotTempText(temperature);
        } else {
            Log.e("温度", view.getTemperatureText());
            float temp = Float.valueOf(view.getTemperatureText());
            temp += 0.5;
            Log.e("maxTemp", view.getMaxTemp() + "");
            if (temp > view.getMaxTemp()) {
                temp = view.getMaxTemp();
            }
            String temperature = String.valueOf(temp);
            if (temp < 10) {
                temperature = "0" + temp;
            }
            view.setTemperatureText(temperature);
            currentTemps[slotIndex] = temperature;
            updateSlotTempText(temperature);
        }
        checkChanged();
    }


    /**
     * Mirror of increaseTemp, floored at the view's minimum: "10" becomes "09", and "10.0" becomes
     * "9.5", which is then padded to "09.5".
     */
    public void decreaseTemp() {
        view.showSubmitHint();

        if (!view.getTemperatureText().contains(".")) {
            temperature = Integer.valueOf(view.getTemperatureText());
            --temperature;
            if (temperature < view.getMinTemp()) {
                temperature = view.getMinTemp();
            }
            String temperature = String.valueOf(this.temperature);
            if (this.temperature < 10) {
                temperature = "0" + this.temperature;
            }
            view.setTemperatureText(temperature);
            currentTemps[slotIndex] = temperature;
            updateSlotTempText(temperature);
        } else {
            Log.e("温度", view.getTemperatureText());
            float temp = Float.valueOf(view.getTemperatureText());
            temp -= 0.5;
            if (temp < view.getMinTemp()) {
                temp = view.getMinTemp();
            }
            String temperature = String.valueOf(temp);
            if (temp < 10) {
                temperature = "0" + temperature;
            }
            view.setTemperatureText(temperature);
            currentTemps[slotIndex] = temperature;
            updateSlotTempText(temperature);
        }
        checkChanged();
    }

    /**
     * Each entry must hold "HH:MM"; without a colon the minute index throws.
     */
    protected void parseSlotTimes() {
        for (int i = 0; i < timeSlots.length; i++) {
            String[] time = timeSlots[i].split(":");
            slotHours[i] = time[0];
            slotMinutes[i] = time[1];
        }
    }

    private int temperature;

    /**
     * Reads fields 5, 7, 9, 11, 13 and 15, so in "a,b,c,d,06:00,21,..." slot 1 gets "21". Copying
     * into currentTemps discards any unsent temperature edits.
     */
    protected void parseTemperatures(String status) {
        int offset = 0;
        String[] fields = status.split(",");
        for (int i = 0; i < temperatures.length; i++) {
            temperatures[i] = fields[5 + offset];
            offset += 2;
            currentTemps[i] = temperatures[i];
        }
        view.setSlotTemp1(temperatures[0]);
        view.setSlotTemp2(temperatures[1]);
        view.setSlotTemp3(temperatures[2]);
        view.setSlotTemp4(temperatures[3]);
        if (temperatures.length >= 6) {
            view.setSlotTemp5(temperatures[4]);
            view.setSlotTemp6(temperatures[5]);
        }
    }

    /**
     * Returns true and shows the program as changed only when a snapshot exists and the edited
     * hour, minute and temperature text differs from it.
     */
    protected boolean checkChanged() {
        if (lastStatus.length() == 0) {
            return false;
        }

        currentStatus.setLength(0);
        for (int i = 0; i < slotHours.length; i++) {
            currentStatus.append(slotHours[i]).append(":").append(slotMinutes[i]).append(currentTemps[i]);
        }

        if (currentStatus.toString().equals(lastStatus.toString())) {
            view.showProgramUnchanged();
            return false;
        }
        Logger.e("changestatus=====" + currentStatus);
        view.showProgramChanged();

        return true;
    }

    /**
     * Stores the current programType for this device so that onAttach reads it back next time.
     */
    public void saveDeviceValue() {
        if (view == null) {
            return;
        }
        saveProgramType(view.getDeviceId(), programType);
    }

    /**
     * Reads fields 4, 6, 8, 10, 12 and 14 as slot times; slotHours and slotMinutes stay as they
     * were until parseSlotTimes runs.
     */
    protected void parseSlotValues(String status) {
        int offset = 0;
        String[] fields = status.split(",");
        for (int i = 0; i < timeSlots.length; i++) {
            timeSlots[i] = fields[4 + offset];
            offset += 2;
        }
        view.setSlotTime1(timeSlots[0]);
        view.setSlotTime2(timeSlots[1]);
        view.setSlotTime3(timeSlots[2]);
        view.setSlotTime4(timeSlots[3]);
        if (timeSlots.length >= 6) {
            view.setSlotTime5(timeSlots[4]);
            view.setSlotTime6(timeSlots[5]);
        }
    }

    /**
     * Any value other than "1" or "0" leaves the switch display unchanged.
     */
    protected void applyProgramState(String programState) {
        if (programState.equals("1")) {
            view.showProgramOn();
        } else if (programState.equals("0")) {
            view.showProgramOff();
        }
    }

    /**
     * For tabIndex 3, slotIndex becomes 2 and prevSlotIndex 1; the pickers and temperature then
     * show that slot's edited values, not the device's.
     */
    protected void refreshSlot() {
        slotIndex = tabIndex - 1;
        prevSlotIndex = tabIndex - 2;
        view.setTimePeriodIcon(slotIndex);
        view.setTemperatureText(currentTemps[slotIndex]);
        showHourPicker(slotHours[slotIndex]);
        showMinutePicker(slotMinutes[slotIndex]);
    }

    protected void showSlotTemp() {
        view.setTemperatureText(currentTemps[slotIndex]);
    }
}
