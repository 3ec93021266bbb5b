package app.device.thermostat;

import app.mvp.base.ActivityNavigator;
import manager.device.control.ControlManager;

/**
 * Navigation and state queries that the thermostat screen offers its presenter.
 */
public interface ThermostatNavigatorView extends ActivityNavigator {

    boolean isPowerOn();

    String getDeviceTitle();

    /**
     * units is an int code whose values are not defined in this interface.
     */
    void setTemperatureMode(int units);

    void showAwayMode();

    void showSchedule();

    void showLoadingDialog();

    void hideLoadingDialog();

    ControlManager.NetworkMode getNetworkMode();

    String getToken();
}
