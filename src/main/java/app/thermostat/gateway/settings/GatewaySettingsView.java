/*
 * Settings screen that adds a heat or cold selection, read back as an int, plus four- or
 * six-period layouts and numbered mode layouts.
 */
package app.thermostat.gateway.settings;

import app.thermostat.control.view.ControlScreen;

public interface GatewaySettingsView extends ControlScreen {

    void showMode52();

    void showColdSelected();

    void showSixPeriods();

    void showMode511();

    int getHeatOrCold();

    void showMode7();

    void showFourPeriods();

    void showHeatSelected();
}
