/*
 * Shows one thermostat history record. newInstance stores a HistoryInfo in the argument bundle,
 * onCreate reads it back into the inherited info field, and the base history fragment gets its
 * layout and presenter from getLayoutId and createPresenter. The bundle key string must be the
 * same in both methods, or onCreate will read null.
 */
package com.talvefen.saswell.ui.fragment.control.thermostat.history;

import android.os.Bundle;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.model.domain.HistoryInfo;
import com.talvefen.saswell.ui.fragment.control.base.BaseHistoryFragment;

import app.mvp.base.MvpPresenter;
import app.control.gateway.mvp.GatewayControlListener;
import app.control.gateway.mvp.GatewayControlPresenter;
import app.control.gateway.mvp.GatewayControlView;
import app.thermostat.history.HistoryPresenter;

/**
 * Fragment that shows one HistoryInfo passed in through its arguments. It registers as
 * GatewayControlListener, and its presenter comes from createPresenter().
 */
public class ThermostatHistoryFragment extends BaseHistoryFragment<GatewayControlPresenter, GatewayControlView, HistoryInfo> implements GatewayControlListener {

    public static ThermostatHistoryFragment newInstance(HistoryInfo dataInfo) {
        Bundle args = new Bundle();
        // The key must match the one read in onCreate.
        args.putSerializable("arg_thermostat_history_control", dataInfo);

        ThermostatHistoryFragment fragment = new ThermostatHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_history;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // With no arguments, info keeps whatever value the base class gave it, and the record is
        // not restored.
        if (args != null)
            info = (HistoryInfo) args.getSerializable("arg_thermostat_history_control");
    }

    @Override
    public MvpPresenter createPresenter() {
        return HistoryPresenter.create();
    }
}
