/*
 * Abstract SchedulePresenter that binds a ControlModel to a ControlScreen and declares nothing
 * more.
 */
package app.thermostat.control.view;

import app.device.bind.SchedulePresenter;

public abstract class ControlBasePresenter<M extends ControlModel, V extends ControlScreen> extends SchedulePresenter<M, V> {
}
