package app.thermostat.control.view;

import app.mvp.device.ViewPresenter;

/**
 * Base of the history presenters: the history screen's tabs, chart and lifecycle reach these
 * members. Attaching sets the screen and the model up; the data is loaded once the chart is laid
 * out.
 */
public abstract class BaseHistoryPresenter<M extends ControlNetworkView, V extends ControlActivityView> extends ViewPresenter<M, V> {

    @Override
    public void onAttach() {
        // No loading here: the chart must have its size first, which HistoryChartView reports
        // through its layout listener.
        initialize();
    }

    public abstract void initialize();

    public abstract void hideLoading();

    public abstract void refresh();

    /**
     * Binds the service and asks for the history of the selected period.
     */
    public abstract void loadStatus();

    /**
     * Day, week, month and year tabs.
     */
    public abstract void selectDay();

    /**
     * These work like selectDay, for the week, month and year tabs.
     */
    public abstract void selectWeek();

    public abstract void selectMonth();

    public abstract void selectYear();

    /**
     * Shows the history saved for the selected period.
     */
    public abstract void restoreHistory();
}
