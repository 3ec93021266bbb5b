package app.control.wifi.base;

import app.mvp.device.ViewPresenter;

/**
 * Base of the energy consumption presenter: the screen's period buttons, its chart and its resume
 * reach these members. Attaching writes the screen title.
 */
public abstract class EnergyBasePresenter extends ViewPresenter<WifiConfigView, WifiConfigDialogView> {

    /**
     * Attaching only writes the title; values come through reload.
     */
    @Override
    public void onAttach() {
        showTitle();
    }

    public abstract void showTitle();

    /**
     * Binds the service, shows the cached values and asks for fresh ones.
     */
    public abstract void reload();

    public abstract void refreshView();

    /**
     * These are the period buttons; onEnergyData then receives what the chart drew.
     */
    public abstract void showDay();

    public abstract void showWeek();

    public abstract void showMonth();

    /**
     * Receives the values the chart drew, comma separated.
     */
    public abstract void onEnergyData(String value);
}
