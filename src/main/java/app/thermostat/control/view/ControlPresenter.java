/*
 * Abstract ViewPresenter that pairs a ControlDeviceModel with a ControlScreenView and adds mode
 * selection plus the hour and minute pickers.
 */
package app.thermostat.control.view;

import app.mvp.device.ViewPresenter;

public abstract class ControlPresenter<M extends ControlDeviceModel, V extends ControlScreenView> extends ViewPresenter<M, V> {
    public abstract void selectMode(int delay);

    public abstract void showHourPicker(String message);

    public abstract void showMinutePicker(String message);

}
