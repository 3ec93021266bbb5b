/*
 * Screen contract for the add-to-gateway flow: it supplies gateway id, token and network mode,
 * reports whether it is still active, and shows the add dialog, progress and room-added result.
 */
package app.device.thermostat;

import app.mvp.base.ActivityNavigator;
import manager.device.control.ControlManager;

public interface ThermostatNavigatorView extends ActivityNavigator {

    boolean isViewActive();

    String getGatewayId();

    /**
     * Progress of the add, 0 to 1000.
     */
    void setProgress(int progress);

    void showProgress();

    void hideProgress();

    void showAddDialog();

    void showRoomAdded();

    ControlManager.NetworkMode getNetworkMode();

    String getToken();
}
