/*
 * Shows the free-program schedule editor for a gateway thermostat. onCreate reads a
 * GatewayProgramInfo from the arguments, and the getters hand its device id, token, temperature
 * range, unit, heat or cold flag and network mode to the presenter. The presenter drives the view
 * back through the show and setModeChecked callbacks: these pick which of the three mode groups is
 * visible, whether four or six periods appear, which of heat or cold is highlighted, and which
 * seven-day button is checked. User input flows the other way, as radio-group changes go to
 * selectMode and heat or cold clicks go to the toggle methods. The view fields are filled by the
 * matching ViewBinding before initViews runs.
 */
package com.talvefen.saswell.ui.fragment.control.gateway.program;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.model.domain.GatewayProgramInfo;
import com.talvefen.saswell.ui.fragment.control.base.BaseProgramFragment;

import app.mvp.base.MvpPresenter;
import app.thermostat.control.view.ControlModel;
import app.thermostat.gateway.settings.GatewaySettingsPresenter;
import app.thermostat.gateway.settings.GatewaySettingsView;
import app.thermostat.schedule.free.ProgramFreePresenter;
import e.c.a.h.popup.WeekSelectPopup;

import manager.device.control.ControlManager;

public class GatewayProgramFreeFragment extends BaseProgramFragment<GatewaySettingsPresenter, ControlModel> implements GatewaySettingsView {
    TextView tvProgramMode;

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

    ImageView ivTime1;

    ImageView ivTime2;

    ImageView ivTime3;

    ImageView ivTime4;

    ImageView ivTime5;

    ImageView ivTime6;

    LinearLayout llProgram5;

    LinearLayout llProgram6;

    ImageView ivProgramHeat;

    ImageView ivProgramCold;

    GatewayProgramInfo programInfo;

    WeekSelectPopup popupWindow;

    // Period icons for the four-period and the six-period schedule
    private int[] timeImagesFourStep = {
            R.mipmap.time1_p,
            R.mipmap.time2_p,
            R.mipmap.time3_p,
            R.mipmap.time4_p,
    };

    /**
     * The fourth and fifth entries reuse time2_p and time3_p, matching the icons showSixPeriods
     * sets on ivTime4 and ivTime5.
     */
    private int[] timeImagesSixStep = {
            R.mipmap.time1_p,
            R.mipmap.time2_p,
            R.mipmap.time3_p,
            R.mipmap.time2_p,
            R.mipmap.time3_p,
            R.mipmap.time4_p,
    };

    public static GatewayProgramFreeFragment newInstance(GatewayProgramInfo thermostatConfig) {
        Bundle args = new Bundle();
        args.putSerializable("arg_gateway_program_control", thermostatConfig);
        GatewayProgramFreeFragment fragment = new GatewayProgramFreeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_program_free;
    }

    @Override
    public MvpPresenter createPresenter() {
        return ProgramFreePresenter.newInstance();
    }

    @Override
    public void initViews(View view, Bundle state) {
        super.initViews(view, state);
        // All three groups share one listener, so selectMode receives the checked button id from
        // whichever group the user touched. Hidden groups keep their listener too.
        rg7Mode.setOnCheckedChangeListener(modeCheckedListener);
        rg52Mode.setOnCheckedChangeListener(modeCheckedListener);
        rg511Mode.setOnCheckedChangeListener(modeCheckedListener);

        // Dereferences presenter, so the presenter must already exist here. The popup's week items
        // are taken once, when the views are set up.
        popupWindow = new WeekSelectPopup(activity, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, presenter.getWeekItems());
        popupWindow.setDimBackground(true);
    }

    @Override
    public int getDeviceType() {
        return programInfo.deviceType;
    }

    @Override
    public String getThermostatId() {
        return programInfo.thermostatId;
    }

    /**
     * The float maxTemp is truncated to int, for example 35.9 becomes 35.
     */
    @Override
    public int getMaxTemp() {
        return (int) programInfo.maxTemp;
    }

    /**
     * Like getMaxTemp, the cast to int drops any fractional part rather than rounding.
     */
    @Override
    public int getMinTemp() {
        return (int) programInfo.minTemp;
    }

    @Override
    public boolean isCelsius() {
        return programInfo.isTempC;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Every getter below dereferences programInfo, so they fail if the fragment was not
            // made through newInstance.
            programInfo = (GatewayProgramInfo) bundle.getSerializable("arg_gateway_program_control");
        }
    }

    /**
     * Android also calls this with -1 when a group's selection is cleared, and that value is
     * passed to selectMode unchanged.
     */
    private RadioGroup.OnCheckedChangeListener modeCheckedListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            presenter.selectMode(checkedId);
        }
    };

    /**
     * Each setModeNChecked targets the seven-day button rb7N. Here N is 5, so rb75Mode.
     */
    @Override
    public void setMode5Checked(boolean selected) {
        rb75Mode.setChecked(selected);
    }

    @Override
    public String getDeviceId() {
        return programInfo.deviceId;
    }

    /**
     * showMode7, showMode511 and showMode52 each leave exactly one of the three mode groups
     * visible, and they set the matching status title.
     */
    @Override
    public void showMode7() {
        tvProgramMode.setText(R.string.program_status7);
        rg52Mode.setVisibility(View.GONE);
        rg511Mode.setVisibility(View.GONE);
        rg7Mode.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the fifth and sixth rows. It also points the inherited timePeriodIcons at the
     * four-entry array, so the base class picks icons that match the rows shown.
     */
    @Override
    public void showFourPeriods() {
        llProgram5.setVisibility(View.GONE);
        llProgram6.setVisibility(View.GONE);
        ivTime1.setImageResource(R.mipmap.time1_p);
        ivTime2.setImageResource(R.mipmap.time2_p);
        ivTime3.setImageResource(R.mipmap.time3_p);
        ivTime4.setImageResource(R.mipmap.time4_p);
        timePeriodIcons = timeImagesFourStep;
    }

    @Override
    public void showMode511() {
        tvProgramMode.setText(R.string.program_status_5_1_1);
        rg52Mode.setVisibility(View.GONE);
        rg511Mode.setVisibility(View.VISIBLE);
        rg7Mode.setVisibility(View.GONE);
    }

    @Override
    public ControlManager.NetworkMode getNetworkMode() {
        return programInfo.mNetworkMode;
    }

    @Override
    public void setMode3Checked(boolean selected) {
        rb73Mode.setChecked(selected);
    }

    @Override
    public void setMode6Checked(boolean selected) {
        rb76Mode.setChecked(selected);
    }

    @Override
    public void setMode7Checked(boolean selected) {
        rb77Mode.setChecked(selected);
    }

    @Override
    public void setMode4Checked(boolean selected) {
        rb74Mode.setChecked(selected);
    }

    @Override
    public int getHeatOrCold() {
        return programInfo.heatOrCold;
    }

    @Override
    public void showMode52() {
        tvProgramMode.setText(R.string.program_status5_2);
        rg52Mode.setVisibility(View.VISIBLE);
        rg511Mode.setVisibility(View.GONE);
        rg7Mode.setVisibility(View.GONE);
    }

    /**
     * showColdSelected swaps the same two colors, so exactly one of the heat and cold icons
     * carries the highlight.
     */
    @Override
    public void showHeatSelected() {
        ivProgramHeat.setBackgroundColor(Color.parseColor("#E88835"));
        ivProgramCold.setBackgroundColor(Color.parseColor("#7F8083"));
    }

    @Override
    public void showColdSelected() {
        ivProgramHeat.setBackgroundColor(Color.parseColor("#7F8083"));
        ivProgramCold.setBackgroundColor(Color.parseColor("#E88835"));
    }

    @Override
    public String getToken() {
        return programInfo.token;
    }

    /**
     * The icon order here mirrors timeImagesSixStep, which then replaces timePeriodIcons.
     */
    @Override
    public void showSixPeriods() {
        llProgram5.setVisibility(View.VISIBLE);
        llProgram6.setVisibility(View.VISIBLE);
        ivTime1.setImageResource(R.mipmap.time1_p);
        ivTime2.setImageResource(R.mipmap.time2_p);
        ivTime3.setImageResource(R.mipmap.time3_p);
        ivTime4.setImageResource(R.mipmap.time2_p);
        ivTime5.setImageResource(R.mipmap.time3_p);
        ivTime6.setImageResource(R.mipmap.time4_p);
        timePeriodIcons = timeImagesSixStep;
    }

    @Override
    public void setMode2Checked(boolean selected) {
        rb72Mode.setChecked(selected);
    }

    /**
     * The base class sees every click first. Only heat and cold are handled here, so a
     * tvProgramMode click, which the binding also routes here, is served by super alone.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_program_heat:
                presenter.toggleHeat();
                break;
            case R.id.iv_program_cold:
                presenter.toggleCold();
                break;
        }
    }

    @Override
    public void setMode1Checked(boolean selected) {
        rb71Mode.setChecked(selected);
    }
}
