/*
 * Shows and edits device programs that arrive with either 12 or 16 comma fields, switching between
 * a four-slot and a six-slot layout by pointing the inherited arrays at one of two sets of private
 * arrays. handleStatus drives it: it keeps only replies matching mode (field 3) and programFlag
 * (field 2), stores the raw reply, picks the layout, parses temperatures and slot times into the
 * chosen arrays, then updates the program type, state, heat/cold buttons and pickers. onHeatClick
 * and onColdClick set programFlag to 1 or 0 and re-request the program for four device types.
 * selectMode maps a radio id to a mode number and requests that mode.
 */
package app.thermostat.program;

import android.util.Log;

import com.orhanobut.logger.Logger;
import com.talvefen.saswell.e.smart.R;

import app.device.control.schedule.ScheduleControl;
import app.thermostat.control.view.ControlStatusModel;
import app.control.thermostat.mvp.ThermostatControlPresenter;

import util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *  温控器定时/定时非周期
 */
public class ThermostatFreePresenter extends ThermostatControlPresenter {
    /**
     * False by default, so the six-slot layout applies until a 12-field reply arrives.
     */
    private boolean isShortProgram;

    private String[] startHoursBuffer = {"", "", "", ""};
    private String[] startMinutesBuffer = {"", "", "", ""};
    /**
     * Four-slot defaults: starts 08:00, 12:00, 18:00 and 22:00 with temperatures alternating 21
     * and 16.
     */
    private String[] fourSlotStartHours = {"08", "12", "18", "22"};
    private String[] fourSlotStartMinutes = {"00", "00", "00", "00"};
    private String[] fourSlotTemps = {"21", "16", "21", "16"};

    private String[] sixSlotStartHoursBuffer = {"", "", "", "", "", ""};
    private String[] sixSlotEndHoursBuffer = {"", "", "", "", "", ""};
    private String[] sixSlotStartHours = {"06", "08", "12", "14", "18", "22"};
    private String[] sixSlotStartMinutes = {"00", "00", "00", "00", "00", "00"};
    private String[] sixSlotTemps = {"21", "16", "21", "16", "21", "16"};

    private void applyShortLayout() {
        // The inherited fields are pointed at these arrays, not filled from them, so an element
        // written through slotHours also changes fourSlotStartHours.
        slotHours = fourSlotStartHours;
        slotMinutes = fourSlotStartMinutes;
        currentTemps = fourSlotTemps;

        timeSlots = startHoursBuffer;
        temperatures = startMinutesBuffer;
    }

    private void applyLayout() {
        if (isShortProgram) {
            applyShortLayout();
        } else {
            applyFullLayout();
        }
    }

    private void applyFullLayout() {
        slotHours = sixSlotStartHours;
        slotMinutes = sixSlotStartMinutes;
        currentTemps = sixSlotTemps;

        timeSlots = sixSlotStartHoursBuffer;
        temperatures = sixSlotEndHoursBuffer;
    }

    public static ThermostatFreePresenter create() {
        return new ThermostatFreePresenter();
    }

    /**
     * For any other length, isShortProgram and the shown periods stay as they were; handleStatus
     * only calls this with 12 or 16.
     */
    private void setProgramFormat(String[] fields) {
        if (fields.length == 16) {
            isShortProgram = false;
            view.showSixPeriods();
        } else if (fields.length == 12) {
            isShortProgram = true;
            view.showFourPeriods();
        } else {
            Logger.d("编程状态值错误");
        }
    }

    /**
     * A flag other than "1" or "0" changes neither the view nor programFlag.
     */
    private void showHeatOrCold(String flag) {
        if (flag.equals("1")) {
            view.showHeatSelected();
            programFlag = 1;
        } else if (flag.equals("0")) {
            view.showColdSelected();
            programFlag = 0;
        } else {
            return;
        }
    }

    /**
     * programType is stored even for values other than 1 to 3, which leave the view unchanged; a
     * non-numeric type throws NumberFormatException.
     */
    private void applyProgramType(String type) {
        programType = Integer.parseInt(type);
        switch (programType) {
            case 1:
                view.showMode52();
                view.setProgramModeEnabled(false);
                break;
            case 2:
                view.showMode511();
                view.setProgramModeEnabled(false);
                break;
            case 3:
                view.showMode7();
                view.setProgramModeEnabled(true);
                // For device type 0x09 the mode switch is enabled and then disabled again, and the
                // seven-day choices are hidden.
                if (view.getDeviceType() == 0x09) {
                    view.setProgramModeEnabled(false);
                    view.hideSevenDayModes();
                    view.hideProgramSwitch();
                }
                break;
        }
    }

    @Override
    public void onHeatClick() {
        // Only switches the program flag while the device is in mode 2, 4, 5 or 8
        if (!(view.getDeviceType() == 0x04 || view.getDeviceType() == 0x08 || view.getDeviceType() == 0x02 || view.getDeviceType() == 0x05))
            return;
        // The buttons are updated straight away, without waiting for the reply; a reply is then
        // accepted only if its field 2 is "1".
        programFlag = 1;
        model.requestProgram(mode, programFlag);
        showHeatOrCold(String.valueOf(programFlag));
    }

    @Override
    public void selectMode(int id) {
        Log.e("ThermostatProgramFree", "radioChange ");
        weekValues = "";
        // Several ids share a mode: rb_5_1_1_5 and rb_5_2_5 both give 1, rb_5_1_1_7 and rb_5_2_2
        // both give 7; only the rb_7 ids update the seven mode checks.
        switch (id) {
            case R.id.rb_5_1_1_5_mode:
                mode = 1;
                break;

            case R.id.rb_5_2_5_mode:
                mode = 1;
                break;

            case R.id.rb_5_1_1_6_mode:
                mode = 6;
                break;

            case R.id.rb_5_1_1_7_mode:
                mode = 7;
                break;

            case R.id.rb_5_2_2_mode:
                mode = 7;
                break;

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

        if (view == null || model == null) return;
        // Shows the stored program for the new mode, then requests it with the current
        // programFlag.
        loadSavedProgram(view.getDeviceId(), mode);
        lastMode = mode;
        model.requestProgram(lastMode, programFlag);
    }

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

    @Override
    public void showMinutePicker(String value) {
        List<String> data = new ArrayList<>();
        int min = Integer.parseInt(value);
        if (min < 0 || min > 60)
            throw new IllegalArgumentException("picker view min data error.");
        // Always offers 00, 15, 30 and 45, whatever the slot, and looks for value among the first
        // four minuteOptions.
        for (int i = 0; i < 60; i += 15) {
            data.add(formatValue(i));
        }
        view.setMinuteItems(data);
        for (int i = 0; i < 4; i++) {
            if (minuteOptions[i].equals(value)) {
                view.selectMinute(i);
                break;
            }
        }
    }



    @Override
    public void onAttach() {
        super.onAttach();
        loadSavedProgram(view.getDeviceId(), mode);
        // Takes the heat/cold flag from the view, so the first replies are filtered by what the
        // view shows.
        programFlag = view.getHeatOrCold();
    }



    @Override
    protected void handleStatus(String data) {
        if (StringUtils.isEmpty(data)) return;
        String[] fields = data.split(",");
        if (!fields[3].equals(String.valueOf(mode))) return;
        // Field 2 carries the heat/cold flag; a reply for the other flag is dropped.
        if (!fields[2].equals(String.valueOf(programFlag))) return;
        Logger.d("program states = " + data);
        if (fields.length == 12 || fields.length == 16) {
            saveProgram(view.getDeviceId(), mode, data);
            // The layout is chosen before parsing because the parsers fill the inherited arrays
            // that applyLayout has just pointed at the four-slot or six-slot set.
            setProgramFormat(fields);
            applyLayout();
            parseTemperatures(data);
            parseSlotValues(data);
            parseSlotTimes();
            saveSnapshot();
            applyProgramType(fields[0]);
            applyProgramState(fields[1]);
            showHeatOrCold(String.valueOf(programFlag));
            refreshSlot();
            showHourPicker(slotHours[slotIndex]);
            showMinutePicker(slotMinutes[slotIndex]);
            checkChanged();
        }
    }

    /**
     * Counterpart of onHeatClick: in the same modes it clears the program flag instead of setting
     * it.
     */
    @Override
    public void onColdClick() {
        // Only switches the program flag while the device is in mode 2, 4, 5 or 8
        if(!(view.getDeviceType() == 0x04 || view.getDeviceType() == 0x08 || view.getDeviceType() == 0x02 || view.getDeviceType() == 0x05)) return;
        // The buttons are updated without waiting for the reply; a reply is then accepted only if
        // its field 2 is "0".
        programFlag = 0;
        model.requestProgram(mode, programFlag);
        showHeatOrCold(String.valueOf(programFlag));
    }
}
