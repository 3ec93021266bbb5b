package app.thermostat.control.view;

import app.ap.StepListener;
import app.mvp.device.DeviceView;
import manager.device.control.ControlManager;

/**
 * View contract a gateway controller extends, so every method here must also be implemented by
 * gateway controllers.
 */
public interface ControlDeviceView extends DeviceView {

    void showNetworkMode(ControlManager.NetworkMode networkMode);

    void setLoading(boolean isLoading);

    void finishScreen();

    void showDeviceSettings(StepListener stepListener);

    void showTitle(String title);

    void showSubtitle(String subTitle);

    void showMessage(String alias);

    void showProgress();

    void hideProgress();
}
