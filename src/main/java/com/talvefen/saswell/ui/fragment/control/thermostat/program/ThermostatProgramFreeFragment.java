/*
 * Free-schedule program screen for a thermostat. The argument ThermostatProgramInfo supplies the
 * device data that the getters return. The presenter drives the display through view callbacks:
 * the period callbacks show four or six time periods and swap the inherited timePeriodIcons array,
 * the mode callbacks show one of three radio groups with a matching title, and the heat/cold
 * callbacks recolor two icons. User input flows back the other way: a change in any radio group
 * calls selectMode, and taps on the heat or cold icon, routed by the binding into onClick, call
 * onHeatClick or onColdClick. createPresenter also changes view visibility, so it relies on both
 * programInfo and the bound views.
 */
package com.talvefen.saswell.ui.fragment.control.thermostat.program;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.model.domain.ThermostatProgramInfo;
import com.talvefen.saswell.ui.fragment.control.base.BaseProgramFragment;

import app.mvp.base.MvpPresenter;
import app.thermostat.control.view.ControlStatusModel;
import app.control.thermostat.mvp.ThermostatControlPresenter;
import app.control.thermostat.mvp.ThermostatControlView;
import app.thermostat.program.ThermostatFreePresenter;

import manager.device.control.ControlManager;

public class ThermostatProgramFreeFragment extends BaseProgramFragment<ThermostatControlPresenter, ControlStatusModel> implements ThermostatControlView {

    /**
     * Stays null without arguments; every getter and createPresenter dereference it.
     */
    ThermostatProgramInfo programInfo;

    ImageView ivTime1;
    ImageView ivTime2;
    ImageView ivTime3;
    ImageView ivTime4;
    ImageView ivTime5;
    ImageView ivTime6;
    RadioGroup rg52Mode;
    RadioGroup rg511Mode;
    RadioGroup rg7Mode;
    RadioButton rb525Mode;
    RadioButton rb522Mode;
    RadioButton rb5115Mode;
    RadioButton rb5116Mode;
    RadioButton rb5117Mode;
    RadioButton rb71Mode;
    RadioButton rb72Mode;
    RadioButton rb73Mode;
    RadioButton rb74Mode;
    RadioButton rb75Mode;
    RadioButton rb76Mode;
    RadioButton rb77Mode;
    LinearLayout llProgram5;
    LinearLayout llProgram6;
    ImageView ivProgramHeat;
    ImageView ivProgramCold;
    TextView tvProgramMode;
    CheckBox cbProgramSwitch;

    /**
     * One icon per period, matching the images showFourPeriods sets.
     */
    private int[] fourPeriodIcons = {R.mipmap.time1_p, R.mipmap.time2_p, R.mipmap.time3_p, R.mipmap.time4_p};

    /**
     * Periods 4 and 5 reuse the time2_p and time3_p icons, matching the images showSixPeriods
     * assigns to ivTime4 and ivTime5.
     */
    private int[] sixPeriodIcons = {R.mipmap.time1_p, R.mipmap.time2_p, R.mipmap.time3_p, R.mipmap.time2_p, R.mipmap.time3_p, R.mipmap.time4_p};

    public static ThermostatProgramFreeFragment newInstance(ThermostatProgramInfo info) {
        Bundle args = new Bundle();
        args.putSerializable("arg_thermostat_program_control", info);

        ThermostatProgramFreeFragment fragment = new ThermostatProgramFreeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_program_free;
    }

    @Override
    public int getMinTemp() {
        return (int) programInfo.minTemp;
    }

    @Override
    public int getHeatOrCold() {
        return programInfo.heatOrCold;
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null)
            programInfo = (ThermostatProgramInfo) args.getSerializable("arg_thermostat_program_control");
    }

    @Override
    public void initViews(View contentView, Bundle savedInstanceState) {
        super.initViews(contentView, savedInstanceState);
        // One listener serves all three groups, so the presenter can tell them apart only by the
        // checked button id it receives.
        rg7Mode.setOnCheckedChangeListener(modeCheckedListener);
        rg52Mode.setOnCheckedChangeListener(modeCheckedListener);
        rg511Mode.setOnCheckedChangeListener(modeCheckedListener);

        // Type 9 hides the switch here, regardless of whether the presenter later calls
        // hideProgramSwitch.
        if (programInfo.deviceType == 9) {
            cbProgramSwitch.setVisibility(View.GONE);
        }
    }

    private RadioGroup.OnCheckedChangeListener modeCheckedListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            presenter.selectMode(checkedId);
        }
    };

    @Override
    public void hideSevenDayModes() {
        // INVISIBLE keeps the group's space in the layout, unlike the GONE that the showMode
        // methods use.
        rg7Mode.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideProgramSwitch() {
        cbProgramSwitch.setVisibility(View.GONE);
    }

    @Override
    public int getDeviceType() {
        return programInfo.deviceType;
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
        // Reads programInfo and touches ivProgramCold or ivProgramHeat, so it needs onCreate to
        // have run and the views to be bound. For example, type 5 makes the cold icon visible and
        // leaves heat alone, type 9 hides heat, and any other type changes neither.
        int deviceType = programInfo.deviceType;
        // device types 2, 5 and 8 show the cold switch, type 9 hides the heat switch
        if (deviceType == 8 || deviceType == 5 || deviceType == 2) {
            ivProgramCold.setVisibility(View.VISIBLE);
        } else if (deviceType == 9) {
            ivProgramHeat.setVisibility(View.GONE);
        }
        return ThermostatFreePresenter.create();
    }

    @Override
    public void showHeatSelected() {
        // The selected icon gets #E88835 and the other gets #7F8083; showColdSelected swaps the
        // two colors.
        ivProgramHeat.setBackgroundColor(Color.parseColor("#E88835"));
        ivProgramCold.setBackgroundColor(Color.parseColor("#7F8083"));
    }

    @Override
    public void showColdSelected() {
        ivProgramHeat.setBackgroundColor(Color.parseColor("#7F8083"));
        ivProgramCold.setBackgroundColor(Color.parseColor("#E88835"));
    }

    @Override
    public void showSixPeriods() {
        // Rows 5 and 6 hold the extra periods; showFourPeriods hides them with GONE.
        llProgram5.setVisibility(View.VISIBLE);
        llProgram6.setVisibility(View.VISIBLE);

        ivTime1.setImageResource(R.mipmap.time1_p);
        ivTime2.setImageResource(R.mipmap.time2_p);
        ivTime3.setImageResource(R.mipmap.time3_p);
        ivTime4.setImageResource(R.mipmap.time2_p);
        ivTime5.setImageResource(R.mipmap.time3_p);
        ivTime6.setImageResource(R.mipmap.time4_p);

        // Assigns a reference, not a copy, so any change made through timePeriodIcons also changes
        // sixPeriodIcons; the same holds for fourPeriodIcons.
        timePeriodIcons = sixPeriodIcons;
    }

    @Override
    public void showFourPeriods() {
        llProgram5.setVisibility(View.GONE);
        llProgram6.setVisibility(View.GONE);

        ivTime1.setImageResource(R.mipmap.time1_p);
        ivTime2.setImageResource(R.mipmap.time2_p);
        ivTime3.setImageResource(R.mipmap.time3_p);
        ivTime4.setImageResource(R.mipmap.time4_p);

        timePeriodIcons = fourPeriodIcons;
    }

    @Override
    public void showMode511() {
        // Each showMode method sets the title and leaves exactly one of the three groups visible.
        tvProgramMode.setText(R.string.program_status_5_1_1);
        rg52Mode.setVisibility(View.GONE);
        rg511Mode.setVisibility(View.VISIBLE);
        rg7Mode.setVisibility(View.GONE);
    }

    @Override
    public void showMode52() {
        tvProgramMode.setText(R.string.program_status5_2);
        rg52Mode.setVisibility(View.VISIBLE);
        rg511Mode.setVisibility(View.GONE);
        rg7Mode.setVisibility(View.GONE);
    }

    @Override
    public void showMode7() {
        tvProgramMode.setText(R.string.program_status7);
        rg52Mode.setVisibility(View.GONE);
        rg511Mode.setVisibility(View.GONE);
        rg7Mode.setVisibility(View.VISIBLE);
    }

    @Override
    public void setProgramModeEnabled(boolean enabled) {
        // Only the mode label's enabled state changes; the radio groups are left as they are.
        tvProgramMode.setEnabled(enabled);
    }

    @Override
    public void onClick(View view) {
        // The base handler runs first for its own ids; ids not listed in this switch are ignored
        // here.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_program_cold:
                presenter.onColdClick();
                break;
            case R.id.iv_program_heat:
                presenter.onHeatClick();
                break;
            default:
                break;
        }
    }
}
