package app.device.thermostat;

import app.mvp.base.ActivityNavigator;
import manager.device.control.ControlManager;

/**
 * Navigation and state queries that the thermostat screen offers its presenter.
 */
public interface ThermostatNavigatorView extends ActivityNavigator {

    boolean isViewActive();

    String getDeviceTitle();

    /**
     * units is an int code whose values are not defined in this interface.
     */
    void setProgress(int units);

    void showProgress();

    void hideProgress();

    void showLoadingDialog();

    void showRoomAdded();

    ControlManager.NetworkMode getNetworkMode();

    String getToken();
}
