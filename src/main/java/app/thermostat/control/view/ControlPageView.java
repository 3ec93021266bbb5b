package app.thermostat.control.view;

import android.app.Activity;
import android.graphics.Typeface;

import app.mvp.device.DeviceNavigatorView;
import com.talvefen.saswell.model.domain.ControlInfo;

/**
 * K fixes which ControlInfo subtype getControlInfo returns; gateway views bind it to
 * ControlGatewayThermostatInfo.
 */
public interface ControlPageView<K extends ControlInfo> extends DeviceNavigatorView {
    void showError(String errorMessage);

    void setHint(String hint);

    void setEnabledState(boolean enable);

    /**
     * Return type follows the K chosen by the implementing view.
     */
    K getControlInfo();

    void setStatusText(String statusText);

    Activity getHostActivity();

    void showContent();

    void hideContent();

    void refreshView();

    void resetView();

    void showEmpty();

    void hideEmpty();

    void dismissDialog();

    boolean isBusy();

    boolean isDisplayed();

    void setFont(Typeface font);

}
