/*
 * Shows the history screen for one gateway thermostat. newInstance stores a serialized
 * GatewayHistoryInfo in the arguments, onCreate reads it back into the inherited info field, and
 * getThermostatId serves its id to the GatewayHistoryPanel presenter.
 */
package com.talvefen.saswell.ui.fragment.control.gateway.history;

import android.os.Bundle;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.model.domain.GatewayHistoryInfo;
import com.talvefen.saswell.ui.fragment.control.base.BaseHistoryFragment;

import app.gateway.control.history.GatewayHistoryPanel;
import app.mvp.base.MvpPresenter;
import app.thermostat.gateway.legacy.LegacyGatewayController;
import app.thermostat.gateway.legacy.LegacyGatewayPresenter;
import app.thermostat.gateway.legacy.LegacyGatewayView;

public class GaterwayHistoryFragment extends BaseHistoryFragment<LegacyGatewayPresenter, LegacyGatewayController, GatewayHistoryInfo>
        implements LegacyGatewayView {

    public static GaterwayHistoryFragment newInstance(GatewayHistoryInfo info) {
        Bundle args = new Bundle();
        // This key must match the one read in onCreate, or info stays null.
        args.putSerializable("arg_gateway_history_control", info);
        GaterwayHistoryFragment fragment = new GaterwayHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_history;
    }

    @Override
    public MvpPresenter createPresenter() {
        return GatewayHistoryPanel.newInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // With no arguments bundle, info keeps whatever the base class set, so getThermostatId
            // depends on the fragment having been built through newInstance.
            info = (GatewayHistoryInfo) bundle.getSerializable("arg_gateway_history_control");
        }
    }

    @Override
    public String getThermostatId() {
        return info.thermostatId;
    }
}
