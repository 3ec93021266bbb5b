/*
 * Screen contract that adds the session token and network mode to ActivityNavigator.
 */
package app.mvp.device;

import app.mvp.base.ActivityNavigator;
import manager.device.control.ControlManager;

public interface DeviceNavigatorView extends ActivityNavigator {

    String getToken();

    ControlManager.NetworkMode getNetworkMode();
}
