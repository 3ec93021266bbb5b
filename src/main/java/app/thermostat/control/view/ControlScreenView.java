/*
 * Schedule screen contract. It has six slots, each with a time, a temperature and a select call,
 * and seven numbered modes, each with a checked state and a separate mark. It also has hour and
 * minute pickers, a week popup, unit display and the program switch. Presenters read the device
 * type, the min and max temperature, the unit and the temperature text from it, and push slot
 * values and states back.
 */
package app.thermostat.control.view;

import android.app.Activity;

import app.mvp.device.DeviceNavigatorView;

import java.util.List;

public interface ControlScreenView extends DeviceNavigatorView {

    /**
     * Replaces the hour picker's list.
     */
    void setHourItems(List<String> hours);

    void setMode4Checked(boolean checked);

    void setSlotTime4(String time);

    void setTitleText(String title);

    void showWeekPopup();

    /**
     * The device type comes back as an int code, not an object.
     */
    int getDeviceType();

    void setMode5Checked(boolean checked);

    /**
     * Replaces the minute picker's list.
     */
    void setMinuteItems(List<String> minutes);

    void setSlotTime6(String time);

    /**
     * Lower end of the temperature range, read together with getMaxTemp.
     */
    int getMinTemp();

    void markMode1(boolean marked);

    void setSlotTime2(String time);

    String getTemperatureText();

    String getDeviceId();

    void showProgramUnchanged();

    void setMode7Checked(boolean checked);

    void markMode6(boolean marked);

    void markMode4(boolean marked);

    void setSlotTemp1(String temperature);

    void setSlotTime1(String time);

    Activity getHostActivity();

    void setSlotTemp6(String temperature);

    void setSlotTemp3(String temperature);

    void setTemperatureText(String temperature);

    void selectSlot4();

    void showCelsius();

    void setSlotTemp4(String temperature);

    void selectSlot3();

    void selectSlot2();

    void setSlotTemp2(String temperature);

    void setMode1Checked(boolean checked);

    void showSubmitHint();

    void setMode2Checked(boolean checked);

    void selectSlot5();

    void showFahrenheit();

    /**
     * Reports the unit in use; showCelsius and showFahrenheit change what is displayed.
     */
    boolean isCelsius();

    void setProgramSwitchChecked(boolean checked);

    int getMaxTemp();

    void showProgramOff();

    void setMode6Checked(boolean checked);

    void markMode7(boolean marked);

    void setMode3Checked(boolean checked);

    /**
     * Read side of the switch set by setProgramSwitchChecked.
     */
    boolean isProgramOn();

    void showProgramChanged();

    void selectSlot1();

    /**
     * Index into the list last passed to setMinuteItems, as selectHour uses the hour list.
     */
    void selectMinute(int index);

    /**
     * The period arrives as an int and picks which icon is shown.
     */
    void setTimePeriodIcon(int period);

    void markMode5(boolean marked);

    void selectSlot6();

    void showProgramOn();

    void setSlotTime5(String time);

    void markMode3(boolean marked);

    void createWeekPopup();

    void setSlotTime3(String time);

    void markMode2(boolean marked);

    void setSlotTemp5(String temperature);

    /**
     * Selects an index in the list last passed to setHourItems.
     */
    void selectHour(int index);
}
