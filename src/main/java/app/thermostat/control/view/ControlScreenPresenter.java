/*
 * SchedulePresenter that binds a ControlStatusModel to a ControlScreenState and declares nothing
 * more.
 */
package app.thermostat.control.view;

import app.device.bind.SchedulePresenter;

public abstract class ControlScreenPresenter<M extends ControlStatusModel, V extends ControlScreenState> extends SchedulePresenter<M, V> {
}
