/*
 * Thermostat control screen for a heating device. It is built from a ControlThermostatInfo passed
 * through its arguments and shows the current-temperature row only while the device is on. Taps on
 * the history and program rows go to the presenter. Its view fields are filled by
 * HeatingThermostatControlFragment_ViewBinding and are null outside the bound period, so the state
 * and click callbacks assume a bound view.
 */
package com.talvefen.saswell.ui.fragment.control.thermostat;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.model.domain.ControlThermostatInfo;
import com.talvefen.saswell.ui.fragment.control.thermostat.base.BaseThermostatControlFragment;

import app.mvp.base.MvpPresenter;
import app.thermostat.device.DeviceModeController;
import app.thermostat.device.DeviceModePresenter;
import app.thermostat.device.DeviceModeView;
import app.thermostat.control.ThermostatProgramPresenter;

public class HeatingThermostatControlFragment extends BaseThermostatControlFragment<DeviceModePresenter, DeviceModeController> implements DeviceModeView {
    LinearLayout llCurrentTemp;
    LinearLayout llSubSettingHeating;

    /**
     * The info travels in the arguments Bundle, so it is saved and restored with the fragment. The
     * key string must match the one onCreate reads back.
     */
    public static HeatingThermostatControlFragment newInstance(ControlThermostatInfo info) {
        Bundle args = new Bundle();
        args.putSerializable("arg_thermostat_control", info);
        HeatingThermostatControlFragment fragment = new HeatingThermostatControlFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_control_new;
    }

    @Override
    public MvpPresenter createPresenter() {
        // Supplies the presenter returned by the static call ThermostatProgramPresenter.create().
        return ThermostatProgramPresenter.create();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If no arguments were set, as when the fragment is created without newInstance,
        // controlInfo is left as it was.
        Bundle args = getArguments();
        if (args != null) {
            controlInfo = (ControlThermostatInfo) args.getSerializable("arg_thermostat_control");
        }
    }

    @Override
    public void showOffState() {
        super.showOffState();
        // Runs after the base class, so this row's visibility is the last change applied.
        llCurrentTemp.setVisibility(View.GONE);
    }

    @Override
    public void showOnState() {
        super.showOnState();
        llCurrentTemp.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The base handling always runs first; ids not listed here are left to it alone.
        switch (v.getId()) {
            case R.id.rl_histroy:
                presenter.openHistory();
                break;

            case R.id.rl_program:
                presenter.openProgram();
                break;

        }
    }

    @Override
    public void showSubSettings() {
        llSubSettingHeating.setVisibility(View.VISIBLE);
    }
}
