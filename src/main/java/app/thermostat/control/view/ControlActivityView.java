package app.thermostat.control.view;

import android.app.Activity;

import app.mvp.device.DeviceNavigatorView;

/**
 * History screen contract: title, period tabs and chart data; the thermostat and gateway history
 * views extend it.
 */
public interface ControlActivityView extends DeviceNavigatorView {

    void showHistory(String history, int period);

    void selectYearTab();

    void selectMonthTab();

    void selectDayTab();

    void showTitle(String title);

    void selectWeekTab();

    String getDeviceId();

    Activity getHostActivity();
}
