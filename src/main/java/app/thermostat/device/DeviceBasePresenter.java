package app.thermostat.device;

import app.control.thermostat.base.BaseControlPresenter;

/**
 * Binds BaseControlPresenter to the device controller and view pair.
 */
public abstract class DeviceBasePresenter extends BaseControlPresenter<DeviceController, DeviceView> {
}
