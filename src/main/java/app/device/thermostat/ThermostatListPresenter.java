package app.device.thermostat;

import app.mvp.base.MvpPresenter;

/**
 * SSID list presenter contract: what SsidListFragement asks of its presenter, with the scan model
 * (ThermostatModel) and the list screen (ThermostatListView).
 */
public abstract class ThermostatListPresenter extends MvpPresenter<ThermostatModel, ThermostatListView> {

    /** The screen starts (again): drops a scan receiver left from an earlier showing. */
    public abstract void start();

    /** The screen is resumed: listens for scan results and starts a scan. */
    public abstract void resume();

    /** The screen is destroyed. */
    public abstract void destroy();

    /** Pull to refresh: scans again. */
    public abstract void refresh();

    /** Row tap; the row is read back through getSelectedPosition. */
    public abstract void onItemSelected();

    /** Title back button. */
    public abstract void onBackClick();
}
