package app.thermostat.device;

import app.control.thermostat.base.BaseControlPresenter;

/**
 * Binds BaseControlPresenter to the detail pair and adds a detail refresh.
 */
public abstract class DeviceDetailPresenter extends BaseControlPresenter<DeviceDetailController, DeviceDetailView> {
    public abstract void refreshDetail();
}
