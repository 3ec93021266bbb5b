package app.timer.edit;

import app.mvp.base.ActivityNavigator;

/**
 * Supplies the timer's start time, end time and name as strings for saving.
 */
public interface TimerModel extends ActivityNavigator {

    void showStartTime();

    void showEndTime();

    String getStartTime();

    String getEndTime();

    String getTimerName();
}
