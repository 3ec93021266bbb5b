/*
 * Thermostat control screen for the older layout. Beyond the base class, it only chooses the
 * layout and presenter and restores its ControlThermostatInfo from the arguments.
 */
package com.talvefen.saswell.ui.fragment.control.thermostat;

import android.os.Bundle;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.model.domain.ControlThermostatInfo;
import com.talvefen.saswell.ui.fragment.control.thermostat.base.BaseThermostatControlFragment;

import app.mvp.base.MvpPresenter;
import app.thermostat.device.DeviceTimerController;
import app.thermostat.device.DeviceTimerPresenter;
import app.thermostat.device.DeviceTimerView;
import app.thermostat.control.ThermostatLockedPresenter;

public class NormalThermostatControlFragment extends BaseThermostatControlFragment<DeviceTimerPresenter, DeviceTimerController> implements DeviceTimerView {
    /**
     * Stores info under the key that onCreate reads. Both strings must stay identical, or
     * controlInfo is never restored.
     */
    public static NormalThermostatControlFragment newInstance(ControlThermostatInfo info) {
        Bundle args = new Bundle();
        args.putSerializable("arg_thermostat_control", info);
        NormalThermostatControlFragment fragment = new NormalThermostatControlFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_control_old;
    }

    @Override
    public MvpPresenter createPresenter() {
        // The presenter comes from the static call ThermostatLockedPresenter.create().
        return ThermostatLockedPresenter.create();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, controlInfo keeps whatever value it already had.
        Bundle args = getArguments();
        if (args != null) {
            controlInfo = (ControlThermostatInfo) args.getSerializable("arg_thermostat_control");
        }
    }
}
