package app.thermostat.gateway.settings;

import app.thermostat.control.view.ControlScreen;

/**
 * Adds reset, pairing, save and network-list controls to ControlScreen.
 */
public interface GatewaySettingsView extends ControlScreen {

    void showReset();

    void hideReset();

    void showPairing();

    void hidePairing();

    int getEnabledState();

    void disableSave();

    void enableSave();

    void showNetworkList();
}
