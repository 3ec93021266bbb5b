/*
 * Shows a gateway thermostat's control screen on the new device-control layout, using a presenter
 * from GatewayThermostatPanel, and opens history or program pages on request. newInstance puts the
 * control info into the fragment arguments, and onCreate reads it back into the inherited
 * controlInfo field. The view binding later sets llSubSettingHeating and wires clicks to onClick.
 */
package com.talvefen.saswell.ui.fragment.control.gateway;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.model.domain.ControlGatewayThermostatInfo;
import com.talvefen.saswell.ui.fragment.control.gateway.base.BaseGatewayThermostatControlFragment;

import app.mvp.base.MvpPresenter;
import app.thermostat.gateway.GatewayController;
import app.thermostat.gateway.GatewayPresenter;
import app.thermostat.gateway.GatewayView;
import app.gateway.control.GatewayThermostatPanel;

public class IntelligentGatewayThermostatControlFragment extends BaseGatewayThermostatControlFragment<GatewayPresenter, GatewayController> implements GatewayView {

    /**
     * The argument key must match the one read in onCreate.
     */
    public static IntelligentGatewayThermostatControlFragment newInstance(ControlGatewayThermostatInfo controlInfo) {
        Bundle args = new Bundle();
        args.putSerializable("arg_gateway_thermostat_control", controlInfo);

        IntelligentGatewayThermostatControlFragment fragment = new IntelligentGatewayThermostatControlFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_control_new;
    }

    @Override
    public MvpPresenter createPresenter() {
        return GatewayThermostatPanel.newInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was made without newInstance, and then controlInfo
        // is not assigned here.
        Bundle bundle = getArguments();
        if (bundle != null) {
            controlInfo = (ControlGatewayThermostatInfo) bundle.getSerializable("arg_gateway_thermostat_control");
        }
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first so the base class handles its own ids; any id not matched below
        // gets no further handling here.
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
     * Set by the view binding; stays null until binding, so showSubSettings must run after it.
     */
    LinearLayout llSubSettingHeating;

    @Override
    public void showSubSettings() {
        llSubSettingHeating.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLowPowerWarning() {

    }

    @Override
    public void hideLowPowerWarning() {

    }
}
