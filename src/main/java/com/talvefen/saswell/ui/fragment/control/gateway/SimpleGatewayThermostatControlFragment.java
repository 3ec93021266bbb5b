/*
 * Shows a gateway thermostat's control screen on the new layout, using a presenter from
 * GatewayProgramPanel. It adds a current-temperature block that follows the on/off state, and a
 * sub-setting panel. newInstance and onCreate pass the control info through the fragment arguments
 * into controlInfo. The view binding sets llCurrentTemp and llSubSettingHeating and sends clicks
 * to onClick, which opens history or program through the presenter.
 */
package com.talvefen.saswell.ui.fragment.control.gateway;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.model.domain.ControlGatewayThermostatInfo;
import com.talvefen.saswell.ui.fragment.control.gateway.base.BaseGatewayThermostatControlFragment;

import app.mvp.base.MvpPresenter;
import app.thermostat.gateway.GatewayDetailController;
import app.thermostat.gateway.GatewayDetailPresenter;
import app.thermostat.gateway.GatewayDetailView;
import app.gateway.control.GatewayProgramPanel;

public class SimpleGatewayThermostatControlFragment extends BaseGatewayThermostatControlFragment<GatewayDetailPresenter, GatewayDetailController> implements GatewayDetailView {

    public static SimpleGatewayThermostatControlFragment newInstance(ControlGatewayThermostatInfo controlInfo) {
        Bundle args = new Bundle();
        args.putSerializable("arg_gateway_thermostat_control", controlInfo);

        SimpleGatewayThermostatControlFragment fragment = new SimpleGatewayThermostatControlFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_control_new;
    }

    @Override
    public MvpPresenter createPresenter() {
        return GatewayProgramPanel.newInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            controlInfo = (ControlGatewayThermostatInfo) bundle.getSerializable("arg_gateway_thermostat_control");
        }
    }

    /**
     * Bound by the view binding; showOffState and showOnState need the binding to have run first.
     */
    LinearLayout llCurrentTemp;

    @Override
    public void showOffState() {
        // The base state change runs first, then the current-temperature block is set to GONE so
        // it takes no layout space while off.
        super.showOffState();
        llCurrentTemp.setVisibility(View.GONE);
    }

    @Override
    public void showOnState() {
        // Mirrors showOffState: the base display runs first, then the block is shown again.
        super.showOnState();
        llCurrentTemp.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Base handling runs first for every click; only the history and program ids add a
        // presenter call.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_histroy:
                presenter.openHistory();
                break;
            case R.id.rl_program:
                presenter.openProgram();
                break;
        }
    }

    /**
     * Same binding rule as llCurrentTemp: it is null until bound, so showSubSettings needs the
     * binding to have run.
     */
    LinearLayout llSubSettingHeating;

    @Override
    public void showSubSettings() {
        llSubSettingHeating.setVisibility(View.VISIBLE);
    }
}
