/*
 * Fixed-schedule program screen for one thermostat. newInstance puts a ThermostatProgramInfo into
 * the arguments and onCreate restores it into programInfo. Every device getter (type, temperature
 * range, unit, network mode, token, id) reads from that object, so they all depend on onCreate
 * having run with arguments. initViews connects the seven-mode radio group to the presenter
 * through selectMode and fills the 24 hour labels. The radio fields are assigned by the matching
 * view binding class, and rg7Mode is dereferenced in initViews, so it must already be bound when
 * initViews runs.
 */
package com.talvefen.saswell.ui.fragment.control.thermostat.program;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.model.domain.ThermostatProgramInfo;
import com.talvefen.saswell.ui.fragment.control.base.BaseProgramFragment;

import app.mvp.base.MvpPresenter;
import app.thermostat.control.view.ControlStatusModel;
import app.control.thermostat.mvp.ThermostatBasePresenter;
import app.control.thermostat.mvp.ThermostatView;
import app.thermostat.program.ThermostatFixPresenter;

import manager.device.control.ControlManager;

public class ThermostatProgramFixFragment extends BaseProgramFragment<ThermostatBasePresenter, ControlStatusModel> implements ThermostatView {

    /**
     * Stays null if the fragment was created without arguments; every getter below would then
     * throw NullPointerException.
     */
    ThermostatProgramInfo programInfo;
    RadioGroup rg7Mode;
    RadioButton rb71Mode;
    RadioButton rb72Mode;
    RadioButton rb73Mode;
    RadioButton rb74Mode;
    RadioButton rb75Mode;
    RadioButton rb76Mode;
    RadioButton rb77Mode;

    /**
     * Index i holds the label for hour i, from "00" to "23".
     */
    protected String[] hourLabels;

    public static ThermostatProgramFixFragment newInstance(ThermostatProgramInfo info) {
        Bundle args = new Bundle();
        args.putSerializable("arg_thermostat_program_control", info);

        ThermostatProgramFixFragment fragment = new ThermostatProgramFixFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_program_fix;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null)
            programInfo = (ThermostatProgramInfo) args.getSerializable("arg_thermostat_program_control");
    }

    @Override
    public void initViews(View contentView, Bundle savedInstanceState) {
        super.initViews(contentView, savedInstanceState);
        // RadioGroup passes the checked button's view id, or -1 when the selection is cleared, and
        // the listener forwards that value unchanged.
        rg7Mode.setOnCheckedChangeListener(modeCheckedListener);

        initHourLabels();
    }

    /**
     * Field initializers run during construction, so this listener already exists when initViews
     * attaches it.
     */
    private RadioGroup.OnCheckedChangeListener modeCheckedListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            presenter.selectMode(checkedId);
        }
    };

    private void initHourLabels() {
        this.hourLabels = new String[24];
        for (int i = 0; i < hourLabels.length; i++) {
            // Single-digit hours get a leading zero, so 7 becomes "07", while 12 stays "12".
            if (i < 10) {
                hourLabels[i] = String.format("%02d", i);
            } else {
                hourLabels[i] = String.valueOf(i);
            }
        }
    }

    @Override
    public int getDeviceType() {
        return programInfo.deviceType;
    }

    @Override
    public int getMinTemp() {
        // The int cast drops any fractional part, so a stored 30.5 is reported as 30; getMaxTemp
        // does the same.
        return (int) programInfo.minTemp;
    }

    @Override
    public boolean isCelsius() {
        return programInfo.isTempC;
    }

    @Override
    public int getMaxTemp() {
        return (int) programInfo.maxTemp;
    }

    @Override
    public ControlManager.NetworkMode getNetworkMode() {
        return programInfo.mNetworkMode;
    }

    @Override
    public String getToken() {
        return programInfo.token;
    }

    @Override
    public String getDeviceId() {
        return programInfo.deviceId;
    }

    @Override
    public MvpPresenter createPresenter() {
        return ThermostatFixPresenter.create();
    }
}
