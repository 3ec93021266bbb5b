/*
 * An abstract fragment base class that shows a device's usage history as a chart, with four mode
 * tabs for day, week, month and year. Clicks on a tab go to the presenter. The tab highlight
 * changes only when one of the selectXTab methods runs. The first data load is started by the
 * chart's layout callback rather than at creation. Device identity (network mode, id, token) is
 * read from the info field, which a subclass must fill in. The view fields are assigned by the
 * generated binding class and are null again after it unbinds.
 */
package com.talvefen.saswell.ui.fragment.control.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.model.domain.HistoryInfo;
import com.talvefen.saswell.ui.fragment.base.BaseFragment;
import com.talvefen.saswell.ui.view.HistoryChartView;
import com.talvefen.saswell.ui.view.HistoryModeView;

import app.thermostat.control.view.BaseHistoryPresenter;
import app.thermostat.control.view.ControlActivityView;
import app.thermostat.control.view.ControlNetworkView;

import manager.device.control.ControlManager;

public abstract class BaseHistoryFragment<P extends BaseHistoryPresenter, M extends ControlNetworkView, I extends HistoryInfo>
        extends BaseFragment<P, M> implements ControlActivityView {

    /**
     * The view fields are package-private so the binding class in this package can assign and
     * clear them directly. Reading them after unbind gives null.
     */
    TextView tvTitle;

    HistoryModeView hmvDay;

    HistoryModeView hmvWeek;

    HistoryModeView hmvMonth;

    HistoryModeView hmvYear;

    HistoryChartView historyChartView;

    /**
     * This must be set before the presenter asks for the network mode, device id or token. Each of
     * those getters dereferences it without a check.
     */
    protected I info;

    @Override
    public void initViews(View v, Bundle saveInstanceState) {
        // Loading waits for the chart's layout callback instead of running here. This way the
        // first load starts only after the chart has been laid out. If the callback never fires,
        // nothing is loaded.
        historyChartView.setOnViewLayoutListener(new HistoryChartView.OnViewLayoutListener() {
            @Override
            public void onViewLayout() {
                presenter.loadStatus();
            }
        });
    }

    @Override
    public void showHistory(String history, int mode) {
        // The history string and mode are not inspected here. They go straight to the chart.
        historyChartView.setData(history, mode);
    }

    @Override
    public void showTitle(String title) {
        tvTitle.setText(title);
    }

    @Override
    public void selectDayTab() {
        // Each select method sets all four tabs explicitly. That way exactly one tab ends up
        // selected, whatever was highlighted before.
        hmvDay.setHistoryViewSelected(true);
        hmvWeek.setHistoryViewSelected(false);
        hmvMonth.setHistoryViewSelected(false);
        hmvYear.setHistoryViewSelected(false);
    }

    @Override
    public void selectYearTab() {
        hmvDay.setHistoryViewSelected(false);
        hmvWeek.setHistoryViewSelected(false);
        hmvMonth.setHistoryViewSelected(false);
        hmvYear.setHistoryViewSelected(true);
    }

    @Override
    public void selectMonthTab() {
        hmvDay.setHistoryViewSelected(false);
        hmvWeek.setHistoryViewSelected(false);
        hmvMonth.setHistoryViewSelected(true);
        hmvYear.setHistoryViewSelected(false);
    }

    @Override
    public void selectWeekTab() {
        hmvDay.setHistoryViewSelected(false);
        hmvWeek.setHistoryViewSelected(true);
        hmvMonth.setHistoryViewSelected(false);
        hmvYear.setHistoryViewSelected(false);
    }

    @Override
    public ControlManager.NetworkMode getNetworkMode() {
        return info.networkMode;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public String getDeviceId() {
        return info.deviceId;
    }

    @Override
    public String getToken() {
        return info.token;
    }

    /**
     * This handler is reached only through listeners set in the binding class. Ids other than the
     * five handled ones fall to the default and are ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_back:
                //返回上一步
                popFragment();
                break;
            case R.id.hmv_day:
                presenter.selectDay();
                break;
            case R.id.hmv_week:
                presenter.selectWeek();
                break;
            case R.id.hmv_month:
                presenter.selectMonth();
                break;
            case R.id.hmv_year:
                presenter.selectYear();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The loading indicator is hidden after the view is torn down, so it does not stay on
        // screen once this fragment's view is gone.
        presenter.hideLoading();
    }
}
