/*
 * Model contract for the thermostat add flow: one call adds a device to a gateway and answers
 * through the given callback.
 */
package app.device.thermostat;

import app.mvp.base.BaseView;
import app.wifi.RouterConfigPresenter;
import manager.device.control.ControlManager;

public interface ThermostatControlView extends BaseView {

    void addToGateway(String token, String gatewayId, ControlManager.NetworkMode mode, RouterConfigPresenter.RouterConfigCallback callback);
}
