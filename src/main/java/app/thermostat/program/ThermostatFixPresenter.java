/*
 * Edits a fixed six-slot program. Each slot's start time is held both as ints in
 * startHours/startMinutes and as strings in the inherited slotHours/slotMinutes, and the code
 * rewrites the two together. Each hour or minute edit runs keepSlotsRising, resolveConflicts and
 * showSlotTimes, in that order, so slots are pushed to at least 15 minutes after their
 * predecessor, clamped to a per-slot limit between 22:30 and 23:45, and all six times are redrawn.
 * getMinuteRange narrows the minute picker to the minutes that still fit. handleStatus loads a
 * 16-field device reply for the current mode into these arrays.
 */
package app.thermostat.program;

import android.util.Log;

import com.orhanobut.logger.Logger;
import com.talvefen.saswell.e.smart.R;

import app.device.control.schedule.ScheduleControl;
import app.thermostat.control.view.ControlStatusModel;
import app.control.thermostat.mvp.ThermostatBasePresenter;

import util.AppLog;
import util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 温控器定周期
 */
public class ThermostatFixPresenter extends ThermostatBasePresenter {
    /**
     * Default start times 06:00, 08:00, 12:00, 14:00, 18:00 and 22:00 for slots 0 to 5; every
     * array here is indexed by slot.
     */
    private int[] startHours = {6, 8, 12, 14, 18, 22};
    private int[] startMinutes = {0, 0, 0, 0, 0, 0};
    /**
     * endHours/endMinutes spell out limitMinutes as a clock time, e.g. 22*60+30 = 1350 for slot 0
     * and 23*60+45 = 1425 for slot 5, so the three arrays have to change together.
     */
    private int[] endHours = {22, 22, 23, 23, 23, 23};
    private int[] endMinutes = {30, 45, 0, 15, 30, 45};
    private int[] limitMinutes = {1350, 1365, 1380, 1395, 1410, 1425};

    /**
     * Compares hours only: when slot i's hour is below the previous slot's hour, setSlotTime moves
     * it 15 minutes past the previous start; e.g. slot 0 at 08:00 and slot 1 set to 07:30 gives
     * 480 >= 450, so slot 1 becomes 495 = 08:15. Equal hours are left for resolveConflicts.
     */
    private void keepSlotsRising() {
        for (int i = 1; i < startHours.length; i++) {
            int lastStartTimeInMinute = startHours[i - 1] * 60 + startMinutes[i - 1];
            int startTimeInMinute = startHours[i] * 60 + startMinutes[i];
            if (startHours[i - 1] <= startHours[i]) continue;
            setSlotTime(lastStartTimeInMinute, startTimeInMinute, i);

            slotHours[i] = formatValue(startHours[i]);
        }
    }

    /**
     * Clamps any slot that starts past its limit to that limit, written as endHours:endMinutes;
     * e.g. slot 2 at 23:30 becomes 23:00.
     */
    private void clampSlotsToLimits() {
        for (int i = 0; i < 6; i++) {
            int inMinute = startHours[i] * 60 + startMinutes[i];
            if (inMinute > limitMinutes[i]) {
                startHours[i] = endHours[i];
                startMinutes[i] = endMinutes[i];

                slotHours[i] = formatValue(startHours[i]);
                slotMinutes[i] = formatValue(startMinutes[i]);
                // Only the slot being edited gets its minute picker refreshed.
                if (slotIndex == i) {
                    showMinutePicker(slotMinutes[i]);
                }
            }
        }
    }

    /**
     * Clamps first, then walks the slots in order, so a push of slot i-1 is already in place when
     * slot i is checked and a change can cascade down the list; a slot sitting exactly at its
     * limit (hour equal to endHours and total minutes equal to limitMinutes) is never pushed.
     */
    private void resolveConflicts() {
        clampSlotsToLimits();
        for (int i = 1; i < 6; i++) {
            int lastStartTimeInMinute = startHours[i - 1] * 60 + startMinutes[i - 1];
            int startTimeInMinute = startHours[i] * 60 + startMinutes[i];
            if(startHours[i] != endHours[i] || limitMinutes[i] != startTimeInMinute) {
                setSlotTime(lastStartTimeInMinute, startTimeInMinute, i);
            }
            if (slotIndex == i) {
                showMinutePicker(formatValue(startMinutes[slotIndex]));
            }
        }
    }

    public static ThermostatFixPresenter create() {
        return new ThermostatFixPresenter();
    }

    /**
     * Each slot is drawn as slotHours + ":" + slotMinutes, so the string arrays have to be updated
     * before this runs.
     */
    private void showSlotTimes() {
        for(int i = 0; i < 6; i++) {
            switch (i) {
                case 0:
                    view.setSlotTime1(slotHours[i] + ":" + slotMinutes[i]);
                    break;
                case 1:
                    view.setSlotTime2(slotHours[i] + ":" + slotMinutes[i]);
                    break;
                case 2:
                    view.setSlotTime3(slotHours[i] + ":" + slotMinutes[i]);
                    break;
                case 3:
                    view.setSlotTime4(slotHours[i] + ":" + slotMinutes[i]);
                    break;
                case 4:
                    view.setSlotTime5(slotHours[i] + ":" + slotMinutes[i]);
                    break;
                case 5:
                    view.setSlotTime6(slotHours[i] + ":" + slotMinutes[i]);
                    break;
            }
        }
    }

    /**
     * Moves the slot only when it does not start strictly after the previous one, e.g. a previous
     * start of 08:45 = 525 gives 540, so the slot becomes 09:00.
     */
    private void setSlotTime(int lastStartTimeInMinute, int startTimeInMinute, int index) {
        if (lastStartTimeInMinute >= startTimeInMinute) {
            int inMinute = lastStartTimeInMinute + 15;
            startHours[index] = inMinute / 60;
            startMinutes[index] = inMinute % 60;

            slotHours[index] = formatValue(startHours[index]);
            slotMinutes[index] = formatValue(startMinutes[index]);
        }
    }
    /**
     * Decides which minutes the picker offers for slotIndex. On tab 1 the range is 0 to 45, or 0
     * to endMinutes when the slot's hour is its end hour. On other tabs, if the previous slot is
     * still below its own limit and shares this slot's hour, the range starts 15 after the
     * previous minute, e.g. previous 08:15 with this slot in hour 8 gives 30 to 45. If the
     * previous slot is at or past its limit, a slot exactly at its own limit gets the single
     * minute endMinutes, and any other slot gets 0 to 45.
     */
    private Map<String, Integer> getMinuteRange() {
        Map<String, Integer> data = new HashMap<>();
        // 本 时间
        int startTimeInMinute = startHours[slotIndex] * 60 + startMinutes[slotIndex];
        int startMinute, endMinute;
        if (tabIndex == 1) {
            if (startHours[slotIndex] == endHours[slotIndex]) {
                startMinute = 0;
                endMinute = endMinutes[slotIndex];
            } else {
                startMinute = 0;
                endMinute = 45;
            }
        } else {
            if (startHours[prevSlotIndex] * 60 + startMinutes[prevSlotIndex] < limitMinutes[prevSlotIndex]) {
                if (startHours[slotIndex] == startHours[prevSlotIndex]) {
                    startMinute = startMinutes[prevSlotIndex] + 15;
                    if (startHours[slotIndex] == endHours[slotIndex]) {
                        endMinute = endMinutes[slotIndex];
                    } else {
                        endMinute = 45;
                    }
                } else {
                    startMinute = 0;
                    if (startHours[slotIndex] == endHours[slotIndex]) {
                        endMinute = endMinutes[slotIndex];
                    } else {
                        endMinute = 45;
                    }
                }
            } else {
                if (startTimeInMinute == limitMinutes[slotIndex]) {
                    endMinute = endMinutes[slotIndex];
                    startMinute = endMinutes[slotIndex];
                } else {
                    startMinute = 0;
                    endMinute = 45;
                }
            }
        }

        // showMinutePicker reads the bounds back under these two keys.
        data.put("minMin", startMinute);
        data.put("maxMin", endMinute);
        return data;
    }

    @Override
    public void selectMode(int id) {
        Log.e("ThermostatProgramFix", "radioChange ");
        // weekValues is cleared on every mode change, whatever the id.
        weekValues = "";
        // An id not listed leaves mode and the checks unchanged, but the saved program is still
        // reloaded and the program still requested for the old mode.
        switch (id) {
            case R.id.rb_7_1_mode:
                mode = 1;

                view.setMode1Checked(true);
                view.setMode2Checked(false);
                view.setMode3Checked(false);
                view.setMode4Checked(false);
                view.setMode5Checked(false);
                view.setMode6Checked(false);
                view.setMode7Checked(false);

                break;

            case R.id.rb_7_2_mode:
                mode = 2;
                view.setMode1Checked(false);
                view.setMode2Checked(true);
                view.setMode3Checked(false);
                view.setMode4Checked(false);
                view.setMode5Checked(false);
                view.setMode6Checked(false);
                view.setMode7Checked(false);

                break;

            case R.id.rb_7_3_mode:
                mode = 3;

                view.setMode1Checked(false);
                view.setMode2Checked(false);
                view.setMode3Checked(true);
                view.setMode4Checked(false);
                view.setMode5Checked(false);
                view.setMode6Checked(false);
                view.setMode7Checked(false);

                break;

            case R.id.rb_7_4_mode:
                mode = 4;

                view.setMode1Checked(false);
                view.setMode2Checked(false);
                view.setMode3Checked(false);
                view.setMode4Checked(true);
                view.setMode5Checked(false);
                view.setMode6Checked(false);
                view.setMode7Checked(false);

                break;

            case R.id.rb_7_5_mode:
                mode = 5;

                view.setMode1Checked(false);
                view.setMode2Checked(false);
                view.setMode3Checked(false);
                view.setMode4Checked(false);
                view.setMode5Checked(true);
                view.setMode6Checked(false);
                view.setMode7Checked(false);

                break;

            case R.id.rb_7_6_mode:
                mode = 6;

                view.setMode1Checked(false);
                view.setMode2Checked(false);
                view.setMode3Checked(false);
                view.setMode4Checked(false);
                view.setMode5Checked(false);
                view.setMode6Checked(true);
                view.setMode7Checked(false);

                break;

            case R.id.rb_7_7_mode:
                mode = 7;

                view.setMode1Checked(false);
                view.setMode2Checked(false);
                view.setMode3Checked(false);
                view.setMode4Checked(false);
                view.setMode5Checked(false);
                view.setMode6Checked(false);
                view.setMode7Checked(true);

                break;
        }
        view.createWeekPopup();

        // createWeekPopup() above runs before this null check, so a null view still fails there.
        if (view == null || model == null) return;
        // Shows the stored program for the new mode first, then requests it from the device;
        // handleStatus accepts only replies whose field 3 equals this mode.
        loadSavedProgram(view.getDeviceId(), mode);
        lastMode = mode;
        model.requestProgram(lastMode, programFlag);
    }

    /**
     * Accepts 0 to 24 but offers hours 00 to 23; value is matched as a string, so it has to be
     * written the same way hourOptions writes it.
     */
    @Override
    public void showHourPicker(String value) {
        List<String> data = new ArrayList<>();
        int hour = Integer.parseInt(value);
        if (hour < 0 || hour > 24)
            throw new IllegalArgumentException("picker view hour data error.");
        for (int i = 0; i < 24; i++) {
            data.add(formatValue(i));
        }
        view.setHourItems(data);
        for (int i = 0; i < 24; i++) {
            if (hourOptions[i].equals(value)) {
                view.selectHour(i);
                break;
            }
        }
    }

    @Override
    public ControlStatusModel getModel() {
        return ScheduleControl.create();
    }

    /**
     * Offers minutes from getMinuteRange() in steps of 15; the selected index is counted from the
     * first offered minute, e.g. a range 30..45 with value "45" selects index 1.
     */
    @Override
    public void showMinutePicker(String value) {
        // The selected index is counted from firstIndex because the offered list begins at
        // firstMinute, not at 00; both bounds are taken to be multiples of 15, and a range whose
        // start is past its end gives an empty list and no selection.
        List<String> data = new ArrayList<>();
        int min = Integer.parseInt(value);
        if (min < 0 || min > 60)
            throw new IllegalArgumentException("picker view min data error.");
        Map<String, Integer> minutes = getMinuteRange();
        int firstMinute = minutes.get("minMin");
        int lastMinute = minutes.get("maxMin");
        for (int i = firstMinute; i <= lastMinute; i += 15) {
            data.add(formatValue(i));
        }
        view.setMinuteItems(data);
        int firstIndex = firstMinute/15;
        int lastIndex = lastMinute/15;
        for (int i = firstIndex; i <= lastIndex; i++) {
            if (minuteOptions[i].equals(value)) {
               view.selectMinute(i - firstIndex);
               AppLog.debug("setSelected minI = " + value);
                break;
            }
        }
    }



    @Override
    public void onAttach() {
        super.onAttach();
        // Shows the stored program for the default mode as soon as the base attach has run;
        // programFlag is then fixed at 1.
        loadSavedProgram(view.getDeviceId(), mode);
        programFlag = 1;
    }

    @Override
    public void setSlotHour(String value) {
        // startHours is set before the pickers are refreshed because getMinuteRange reads the int
        // arrays, not slotHours.
        startHours[slotIndex] = Integer.valueOf(value);
        super.setSlotHour(value);
        showHourPicker(slotHours[slotIndex]);
        showMinutePicker(formatValue(startMinutes[slotIndex]));
        keepSlotsRising();
        resolveConflicts();
        showSlotTimes();
    }

    @Override
    public void setSlotMinute(String value) {
        super.setSlotMinute(value);
        // Unlike setSlotHour, the minute picker is not reopened here; only the slot rules and the
        // redraw follow.
        startMinutes[slotIndex] = Integer.valueOf(value);
        keepSlotsRising();
        resolveConflicts();
        showSlotTimes();
    }



    @Override
    protected void handleStatus(String data) {
        if (StringUtils.isEmpty(data)) return;
        String[] fields = data.split(",");
        // Field 3 carries the mode, so replies for any other mode are ignored.
        if (!fields[3].equals(String.valueOf(mode))) return;
        Logger.d("program states = " + data);
        // Only a 16-field reply, the six-slot form, is applied; other lengths are logged and
        // dropped.
        if (fields.length == 16) {
            saveProgram(view.getDeviceId(), mode, data);
            parseTemperatures(data);
            parseSlotValues(data);
            parseSlotTimes();
            // Copies the parsed strings back into the int arrays so that later edits start from
            // the device's times; each string has to parse as an integer.
            for (int i = 0; i < 6; i++) {
                startHours[i] = Integer.parseInt(slotHours[i]);
                startMinutes[i] = Integer.parseInt(slotMinutes[i]);
            }
            saveSnapshot();
            applyProgramState(fields[1]);
            refreshSlot();
            Log.e("小时", slotHours[slotIndex]);
            showHourPicker(slotHours[slotIndex]);
            showMinutePicker(slotMinutes[slotIndex]);
        }
    }
}
