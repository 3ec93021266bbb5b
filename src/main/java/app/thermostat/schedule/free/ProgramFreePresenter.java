/*
 * Edits a thermostat's weekly heating or cooling program. handleStatus splits a comma-separated
 * report and keeps it only if it is for this thermostat and the current mode. It caches the
 * report, picks the four-period set (13 fields) or the six-period set (17 fields), then parses
 * times and temperatures and refreshes the pickers. selectMode and the heat and cold toggles
 * change mode or programFlag and call model.requestProgram. onAttach binds the thermostat id,
 * loads the cached program and then reads programFlag from the view.
 */
package app.thermostat.schedule.free;

import android.util.Log;

import com.orhanobut.logger.Logger;
import com.talvefen.saswell.e.smart.R;

import app.thermostat.control.view.ControlModel;
import app.thermostat.gateway.settings.GatewaySettingsPresenter;
import app.ap.step.finish.ApStepFinish;

import util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ProgramFreePresenter extends GatewaySettingsPresenter {
    private static final String TAG = "GatewayProgramFree";

    /**
     * True after a 13-field report (four periods), false after a 17-field one (six). Only
     * applyProgramArray sets it, and applySchedule reads it.
     */
    private boolean isLongProgram;

    // 四段编程默认值
    private String[] fixedStartText = {"", "", "", ""};
    private String[] fixedEndText = {"", "", "", ""};
    /**
     * Each index is one period; index 0 holds hour "08", minute "00" and temperature "21".
     */
    private String[] fixedHours = {"08", "12", "18", "22"};
    private String[] fixedMinutes = {"00", "00", "00", "00"};
    private String[] fixedTemps = {"21", "16", "21", "16"};

    // 六段编程默认值
    private String[] freeStartText = {"", "", "", "", "", ""};
    private String[] freeEndText = {"", "", "", "", "", ""};
    /**
     * Six periods, indexed the same way as the four-period arrays.
     */
    private String[] freeHours = {"06", "08", "12", "14", "18", "22"};
    private String[] freeMinutes = {"00", "00", "00", "00", "00", "00"};
    private String[] freeTemps = {"21", "16", "21", "16", "21", "16"};

    private void useFixedSchedule() {
        // Binds by reference, not by copy, so any write into an element of slotHours also changes
        // fixedHours and lasts across reports.
        slotHours = fixedHours;
        slotMinutes = fixedMinutes;
        currentTemps = fixedTemps;
        timeSlots = fixedStartText;
        // The start-text array is bound to timeSlots and the end-text array to temperatures, as
        // the code stands.
        temperatures = fixedEndText;
    }
    private void applySchedule() {
        // For example, a 13-field report sets isLongProgram true, which binds the four-period
        // arrays.
        if (isLongProgram){
            useFixedSchedule();
        } else {
            useFreeSchedule();
        }
    }
    /**
     * Points the inherited arrays at the six-period set, by reference, the same way
     * useFixedSchedule does for the four-period set.
     */
    private void useFreeSchedule() {
        slotHours = freeHours;
        slotMinutes = freeMinutes;
        currentTemps = freeTemps;
        timeSlots = freeStartText;
        temperatures = freeEndText;
    }

    public static ProgramFreePresenter newInstance() {
        return new ProgramFreePresenter();
    }

    private void applyProgramArray(String[] programArray) {
        // 17 fields means six periods and 13 means four. Any other length only logs and keeps the
        // previous isLongProgram and view.
        if (programArray.length == 17) {
            isLongProgram = false;
            view.showSixPeriods();
        } else if (programArray.length == 13) {
            isLongProgram = true;
            view.showFourPeriods();
        } else {
            Logger.d(  "编程状态值错误");
        }
    }


    /**
     * Only "1" and "0" are handled. Any other value leaves programFlag and the view as they were.
     */
    private void showHeatOrCold(String flag) {
        if (flag.equals("1")) {
            view.showHeatSelected();
            programFlag = 1;
        } else if (flag.equals("0")) {
            view.showColdSelected();
            programFlag = 0;
        }
    }

    private void applyProgramType(String type) {

        // programType is stored before the switch, so an unknown code is kept even though the view
        // does not change. A non-numeric field throws NumberFormatException.
        programType = Integer.parseInt(type);
        switch (programType) {
            case 1:
                view.showMode52();
                break;
            case 2:
                view.showMode511();
                break;
            case 3:
                view.showMode7();
                break;
        }
    }

    @Override
    public void toggleHeat() {
        // programFlag is updated first so that the request carries it; for example, toggleHeat
        // sends (mode, 1).
        showHeatOrCold("1");
        model.requestProgram(mode, programFlag);
    }

    @Override
    public void toggleCold() {
        showHeatOrCold("0");
        model.requestProgram(mode, programFlag);
    }

    /**
     * 方式变化
     */
    @Override
    public void selectMode(int id) {
        Log.e(TAG, "radioChange");
        // Cleared on every mode change, before the week popup is recreated below.
        weekValues = "";
        // Several ids share a code: rb_5_1_1_5_mode and rb_5_2_5_mode both give 1, and
        // rb_5_1_1_7_mode and rb_5_2_2_mode both give 7. An unknown id keeps the previous mode.
        switch (id) {
            case R.id.rb_5_1_1_5_mode:
            case R.id.rb_5_2_5_mode:
                mode = 1;
                break;
            case R.id.rb_5_1_1_6_mode:
                mode = 6;
                break;
            case R.id.rb_5_1_1_7_mode:
            case R.id.rb_5_2_2_mode:
                mode = 7;
                break;

            // Each rb_7_* case sets only the marker whose number equals the mode to true and
            // clears the other six.
            case R.id.rb_7_1_mode:
                mode = 1;
                view.markMode1(true);
                view.markMode2(false);
                view.markMode3(false);
                view.markMode4(false);
                view.markMode5(false);
                view.markMode6(false);
                view.markMode7(false);
                break;
            case R.id.rb_7_2_mode:
                mode = 2;
                view.markMode1(false);
                view.markMode2(true);
                view.markMode3(false);
                view.markMode4(false);
                view.markMode5(false);
                view.markMode6(false);
                view.markMode7(false);
                break;
            case R.id.rb_7_3_mode:
                mode = 3;
                view.markMode1(false);
                view.markMode2(false);
                view.markMode3(true);
                view.markMode4(false);
                view.markMode5(false);
                view.markMode6(false);
                view.markMode7(false);
                break;
            case R.id.rb_7_4_mode:
                mode = 4;
                view.markMode1(false);
                view.markMode2(false);
                view.markMode3(false);
                view.markMode4(true);
                view.markMode5(false);
                view.markMode6(false);
                view.markMode7(false);
                break;
            case R.id.rb_7_5_mode:
                mode = 5;
                view.markMode1(false);
                view.markMode2(false);
                view.markMode3(false);
                view.markMode4(false);
                view.markMode5(true);
                view.markMode6(false);
                view.markMode7(false);
                break;
            case R.id.rb_7_6_mode:
                mode = 6;
                view.markMode1(false);
                view.markMode2(false);
                view.markMode3(false);
                view.markMode4(false);
                view.markMode5(false);
                view.markMode6(true);
                view.markMode7(false);
                break;
            case R.id.rb_7_7_mode:
                mode = 7;
                view.markMode1(false);
                view.markMode2(false);
                view.markMode3(false);
                view.markMode4(false);
                view.markMode5(false);
                view.markMode6(false);
                view.markMode7(true);
                break;

        }
        view.createWeekPopup();
        if ((view != null) && (model != null)) {
            // The cache key is device id followed by thermostat id, plus the mode. It must match the key
            // sendCommand uses in handleStatus.
            loadSavedProgram(view.getDeviceId() + view.getThermostatId(), mode);
            // lastMode records the mode of the request sent next.
            lastMode = mode;
            model.requestProgram(lastMode, programFlag);
        }
    }

    @Override
    public void showHourPicker(String hour) {
        List<String> hourStrings = new ArrayList<String>();
        // The text must parse as an integer from 0 to 24; otherwise an exception is thrown before
        // the view is touched.
        int h = Integer.parseInt(hour);
        if (h < 0 || h > 24) {
            throw new IllegalArgumentException("picker view hour data error.");
        } else {
            for (int i = 0; i < 24; i++) {
                hourStrings.add(formatValue(i));
            }
            view.setHourItems(hourStrings);
            for (int i = 0; i < 24; i++) {
                // Matching is by exact string, so the text must be formatted the way the
                // hourOptions entries are. If nothing matches, no hour is selected.
                if (hourOptions[i].equals(hour)) {
                    view.selectHour(i);
                    break;
                }
            }
        }
    }

    @Override
    public ControlModel getModel() {
        return ApStepFinish.create();
    }

    @Override
    public void showMinutePicker(String minutes) {
        List<String> minuteStrings = new ArrayList<String>();
        int m = Integer.parseInt(minutes);
        if (m < 0 || m > 60) {
            throw new IllegalArgumentException("picker view min data error.");
        } else {
            // Steps by 15, giving four entries for 0, 15, 30 and 45, which is why the search loop
            // below runs to 4.
            for (int i = 0; i < 60; i += 15) {
                minuteStrings.add(formatValue(i));
            }
            view.setMinuteItems(minuteStrings);
            for (int i = 0; i < 4; i++) {
                if (minuteOptions[i].equals(minutes)) {
                    view.selectMinute(i);
                    break;
                }
            }
        }
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // Gives the model the thermostat id before the cache load and before any later program
        // request.
        model.setThermostatId(view.getThermostatId());
        // Loads the cached program for the current mode before programFlag is read from the view.
        loadSavedProgram(view.getDeviceId() + view.getThermostatId(), mode);
        programFlag = view.getHeatOrCold();
    }

    /**
     * 解析设备上报的编程状态，只处理当前模式（下标4）的13或17段状态串
     */
    @Override
    protected void handleStatus(String properties) {
        // Field 4 of a report carries its mode. Reports for any other mode are ignored, so
        // changing mode in selectMode filters out stale reports.
        if (StringUtils.isEmpty(properties)) {
            return;
        }
        String[] states = properties.split(",");
        // Throws ArrayIndexOutOfBoundsException when the report has fewer than five fields. Field 0
        // is the thermostat the report is about; reports for the gateway's other thermostats are
        // ignored too.
        if (!states[0].equals(view.getThermostatId()) || !states[4].equals(String.valueOf(mode))) {
            return;
        }
        // summary drops field 0, so its indexes are one lower than in states; for example,
        // states[1] is field 0 of summary.
        String summary = dropThermostatId(properties);
        Logger.d("program states = " + summary);

        // The non-short-circuit | gives the same result as || here, because both sides are plain
        // comparisons.
        if (states.length == 13 | states.length == 17) {

            // The order matters. The period count must be known before the arrays are chosen, and
            // the arrays must be chosen before times and temps are parsed into them and
            // slotIndex is used to index them.
            saveProgram(view.getDeviceId() + view.getThermostatId(), mode, properties);
            applyProgramArray(states);
            applySchedule();
            parseSlotValues(summary);
            parseTemperatures(summary);
            parseSlotTimes();
            saveSnapshot();
            // Fields 1 to 3 of the full array hold the program type, program state and
            // heat-or-cold flag. Field 4 is the mode already checked above.
            applyProgramType(states[1]);
            applyProgramState(states[2]);
            showHeatOrCold(states[3]);
            refreshSlot();
            // slotIndex must be below the active period count, 4 or 6, because it indexes the
            // arrays bound by applySchedule.
            showHourPicker(slotHours[slotIndex]);
            showMinutePicker(slotMinutes[slotIndex]);
            checkChanged();
        }
    }

    /**
     * Joins fields 1 onward with commas; for example, "T1,2,0,1,3" becomes "2,0,1,3". A
     * single-field string gives "". Because split drops trailing empty fields, "a,b," gives "b".
     */
    public String dropThermostatId(String properties) {
        String summary = "";
        int size = properties.split(",").length;
        String[] array = properties.split(",");
        for (int i = 1; i < size; i++) {
            if (i != size - 1) {
                summary += array[i] + ",";
            } else {
                summary += array[i];
            }
        }
        return summary;
    }

}
