package com.talvefen.saswell.ui.fragment.control.gateway;

import android.os.Bundle;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.model.domain.ControlGatewayThermostatInfo;
import com.talvefen.saswell.ui.fragment.control.gateway.base.BaseGatewayThermostatControlFragment;

import app.mvp.base.MvpPresenter;
import app.thermostat.gateway.GatewayEditController;
import app.thermostat.gateway.GatewayEditPresenter;
import app.thermostat.gateway.GatewayEditView;
import app.gateway.control.GatewaySimplePanel;

/**
 * Uses the old control layout and the GatewaySimplePanel presenter; it adds no click handling of
 * its own.
 */
public class MutiGatewayThermostatControlFragment extends BaseGatewayThermostatControlFragment<GatewayEditPresenter, GatewayEditController> implements GatewayEditView {

    /**
     * Stores the control info under the same argument key that c reads back.
     */
    public static MutiGatewayThermostatControlFragment newInstance(ControlGatewayThermostatInfo controlInfo) {
        Bundle args = new Bundle();
        args.putSerializable("arg_gateway_thermostat_control", controlInfo);

        MutiGatewayThermostatControlFragment fragment = new MutiGatewayThermostatControlFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_control_old;
    }

    @Override
    public MvpPresenter detach() {
        return GatewaySimplePanel.newInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            controlInfo = (ControlGatewayThermostatInfo) bundle.getSerializable("arg_gateway_thermostat_control");
        }
    }
}
