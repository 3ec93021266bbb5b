package app.thermostat.control.view;

import android.app.Activity;

import app.mvp.device.DeviceNavigatorView;

/**
 * Activity-level contract extended by the legacy gateway view.
 */
public interface ControlActivityView extends DeviceNavigatorView {

    void showCodeMessage(String codeMessage, int code);

    void showLoadingDialog();

    void hideLoadingDialog();

    void showEmptyState();

    void showTip(String tip);

    void showRetryButton();

    String getDeviceName();

    Activity getHostActivity();
}
