/*
 * Control page contract, generic over the ControlInfo subtype K that getControlInfo returns;
 * GatewayBaseView fixes K to ControlGatewayThermostatInfo, and the rest are display calls for
 * temperatures, power, away state, units and font.
 */
package app.thermostat.control.view;

import android.app.Activity;
import android.graphics.Typeface;

import app.mvp.device.DeviceNavigatorView;
import com.talvefen.saswell.model.domain.ControlInfo;

public interface ControlPageView<K extends ControlInfo> extends DeviceNavigatorView {
    void showTitle(String title);

    void setTargetTemperature(String temperature);

    void setAwayChecked(boolean checked);

    /**
     * Typed as K, so callers of a concrete view get its own info type without a cast.
     */
    K getControlInfo();

    void setCurrentTemperature(String temperature);

    Activity getHostActivity();

    void cancelToast();

    void showOffState();

    void showCelsius();

    void showAwayOff();

    void showOnState();

    void showFahrenheit();

    void showAwayOn();

    boolean isAwayChecked();

    boolean isDisplayed();

    void setFont(Typeface font);

}
