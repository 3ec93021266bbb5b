/*
 * A thermostat control screen for a model with a fifth, emergency mode, using a presenter from
 * ThermostatExtendedPresenter.create. Each select override selects exactly one of five mode items,
 * or one of two fan items. The four showModes and showAllModes methods set the visibility of all
 * five mode items as one set. showModePanel only shows the panel, so which items appear depends on
 * the last of those calls. onClick sends taps to presenter actions, and newInstance and onCreate
 * carry the ControlThermostatInfo through the fragment arguments.
 */
package com.talvefen.saswell.ui.fragment.control.thermostat;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.thermostat.device.DeviceDetailController;
import app.thermostat.device.DeviceDetailPresenter;
import app.thermostat.device.DeviceDetailView;
import app.mvp.base.MvpPresenter;
import app.thermostat.control.ThermostatExtendedPresenter;
import app.util.ResourceUtils;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.model.domain.ControlThermostatInfo;
import com.talvefen.saswell.ui.fragment.control.thermostat.base.BaseThermostatControlFragment;
import com.talvefen.saswell.ui.view.SlideSwitchView;

public class AmUtk6000ControlFragment extends BaseThermostatControlFragment<DeviceDetailPresenter, DeviceDetailController> implements DeviceDetailView {

    /**
     * This class never assigns these view fields; they must be set before any method that touches
     * them runs.
     */
    TextView tvFanAutoAmAhuUtk6000;
    TextView tvFanOnAmAhuUtk6000;
    TextView tvModeOffAmAhuUtk6000;
    TextView tvModeHeatAmAhuUtk6000;
    TextView tvModeCoolAmAhuUtk6000;
    TextView tvModeAutoAmAhuUtk6000;
    TextView tvRunMode;
    SlideSwitchView slideSwitchView;
    TextView tvProgramAmAhuUtk6000;
    LinearLayout llFanEditAmAhuUtk6000;
    LinearLayout llModeEditAmAhuUtk6000;
    ImageView ivProgramAmAhuUtk6000;
    ImageView ivModeAmAhuUtk6000;
    TextView tvModeEmerAmAhuUtk6000;
    LinearLayout llSubSettingAmUtk6000;


    /**
     * The argument key here must be the same string that onCreate reads back.
     */
    public static AmUtk6000ControlFragment newInstance(ControlThermostatInfo customThermostatInfo) {
        Bundle args = new Bundle();
        args.putSerializable("arg_thermostat_control", customThermostatInfo);

        AmUtk6000ControlFragment fragment = new AmUtk6000ControlFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Five-way exclusive selection: the cool item is selected and the other four mode items are
     * cleared, including emergency.
     */
    @Override
    public void selectModeCool() {
        ivModeAmAhuUtk6000.setBackgroundResource(R.mipmap.mode_cool);
        tvModeAutoAmAhuUtk6000.setSelected(false);
        tvModeCoolAmAhuUtk6000.setSelected(true);
        tvModeOffAmAhuUtk6000.setSelected(false);
        tvModeHeatAmAhuUtk6000.setSelected(false);
        tvModeEmerAmAhuUtk6000.setSelected(false);
    }

    /**
     * Selects fan auto and clears fan on, keeping the two fan items mutually exclusive.
     */
    @Override
    public void selectFanAuto() {
        tvFanAutoAmAhuUtk6000.setSelected(true);
        tvFanOnAmAhuUtk6000.setSelected(false);
    }

    @Override
    public void selectModeHeat() {
        ivModeAmAhuUtk6000.setBackgroundResource(R.mipmap.mode_heat);
        tvModeAutoAmAhuUtk6000.setSelected(false);
        tvModeCoolAmAhuUtk6000.setSelected(false);
        tvModeOffAmAhuUtk6000.setSelected(false);
        tvModeHeatAmAhuUtk6000.setSelected(true);
        tvModeEmerAmAhuUtk6000.setSelected(false);
    }

    @Override
    public void hidePowerSwitch() {
        slideSwitchView.setVisibility(View.GONE);
    }

    @Override
    public void showFanPanel() {
        llFanEditAmAhuUtk6000.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFanPanel() {
        llFanEditAmAhuUtk6000.setVisibility(View.GONE);
    }

    /**
     * Each of the four visibility methods sets all five items, so the result never depends on the
     * previous call. This one hides only emergency; showModesWithoutAuto hides only auto,
     * showModesWithoutAutoAndEmergency hides both, and showAllModes hides none.
     */
    @Override
    public void showModesWithoutEmergency() {
        tvModeAutoAmAhuUtk6000.setVisibility(View.VISIBLE);
        tvModeCoolAmAhuUtk6000.setVisibility(View.VISIBLE);
        tvModeOffAmAhuUtk6000.setVisibility(View.VISIBLE);
        tvModeHeatAmAhuUtk6000.setVisibility(View.VISIBLE);
        tvModeEmerAmAhuUtk6000.setVisibility(View.GONE);
    }

    @Override
    public void selectModeEmergency() {
        // This reuses the heat icon, so heat and emergency look the same in the mode icon; only
        // the selected item in the list tells them apart.
        ivModeAmAhuUtk6000.setBackgroundResource(R.mipmap.mode_heat);
        tvModeAutoAmAhuUtk6000.setSelected(false);
        tvModeCoolAmAhuUtk6000.setSelected(false);
        tvModeOffAmAhuUtk6000.setSelected(false);
        tvModeHeatAmAhuUtk6000.setSelected(false);
        tvModeEmerAmAhuUtk6000.setSelected(true);
    }

    @Override
    public void showModesWithoutAuto() {
        // Auto is hidden and emergency stays visible, the reverse of showModesWithoutEmergency.
        tvModeAutoAmAhuUtk6000.setVisibility(View.GONE);
        tvModeCoolAmAhuUtk6000.setVisibility(View.VISIBLE);
        tvModeOffAmAhuUtk6000.setVisibility(View.VISIBLE);
        tvModeHeatAmAhuUtk6000.setVisibility(View.VISIBLE);
        tvModeEmerAmAhuUtk6000.setVisibility(View.VISIBLE);
    }

    @Override
    public void showModesWithoutAutoAndEmergency() {
        // Shows only the three modes every variant keeps: cool, off and heat.
        tvModeAutoAmAhuUtk6000.setVisibility(View.GONE);
        tvModeCoolAmAhuUtk6000.setVisibility(View.VISIBLE);
        tvModeOffAmAhuUtk6000.setVisibility(View.VISIBLE);
        tvModeHeatAmAhuUtk6000.setVisibility(View.VISIBLE);
        tvModeEmerAmAhuUtk6000.setVisibility(View.GONE);
    }

    @Override
    public void showAllModes() {
        // Shows all five items, including the auto and emergency items that the other variants can
        // hide.
        tvModeAutoAmAhuUtk6000.setVisibility(View.VISIBLE);
        tvModeCoolAmAhuUtk6000.setVisibility(View.VISIBLE);
        tvModeOffAmAhuUtk6000.setVisibility(View.VISIBLE);
        tvModeHeatAmAhuUtk6000.setVisibility(View.VISIBLE);
        tvModeEmerAmAhuUtk6000.setVisibility(View.VISIBLE);
    }


    @Override
    public void selectModeAuto() {
        // Selects auto with its icon and clears the other four items.
        ivModeAmAhuUtk6000.setBackgroundResource(R.mipmap.mode_auto);
        tvModeAutoAmAhuUtk6000.setSelected(true);
        tvModeCoolAmAhuUtk6000.setSelected(false);
        tvModeOffAmAhuUtk6000.setSelected(false);
        tvModeHeatAmAhuUtk6000.setSelected(false);
        tvModeEmerAmAhuUtk6000.setSelected(false);

    }

    @Override
    public int getLayoutId() {
        // The same layout AmStk1000ControlFragment uses.
        return R.layout.fragment_device_control_old;
    }

    @Override
    public void selectModeOff() {
        // Selects off with its icon and clears the other four items.
        ivModeAmAhuUtk6000.setBackgroundResource(R.mipmap.mode_off);
        tvModeAutoAmAhuUtk6000.setSelected(false);
        tvModeCoolAmAhuUtk6000.setSelected(false);
        tvModeOffAmAhuUtk6000.setSelected(true);
        tvModeHeatAmAhuUtk6000.setSelected(false);
        tvModeEmerAmAhuUtk6000.setSelected(false);
    }

    @Override
    public MvpPresenter createPresenter() {
        // onClick calls its actions on the inherited presenter field, including setModeEmergency.
        return ThermostatExtendedPresenter.create();
    }

    @Override
    public void showModePanel() {
        // Unlike AmStk1000ControlFragment, this does not read controlInfo or change any single
        // mode item; it only shows the container.
        llModeEditAmAhuUtk6000.setVisibility(View.VISIBLE);
    }


    @Override
    public void hideModePanel() {
        llModeEditAmAhuUtk6000.setVisibility(View.GONE);
    }

    /**
     * Reads the fan edit panel, the one showFanPanel and hideFanPanel toggle.
     */
    @Override
    public boolean isFanPanelShown() {
        return llFanEditAmAhuUtk6000.getVisibility() == View.VISIBLE;
    }

    /**
     * Reads the mode edit panel, the one showModePanel and hideModePanel toggle.
     */
    @Override
    public boolean isModePanelShown() {
        return llModeEditAmAhuUtk6000.getVisibility() == View.VISIBLE;
    }

    /**
     * Shows the message inline in tvRunMode; hideRunMode hides it again.
     */
    @Override
    public void showRunMode(String runMode) {
        tvRunMode.setVisibility(View.VISIBLE);
        tvRunMode.setText(runMode);
    }

    @Override
    public void showSubSettings() {
        // This class has no matching hide method.
        llSubSettingAmUtk6000.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgramOn() {

        // The icon and the label colour change together; showProgramOff swaps both to their grey
        // versions.
        ivProgramAmAhuUtk6000.setBackgroundResource(R.mipmap.program);
        tvProgramAmAhuUtk6000.setTextColor(ResourceUtils.getColor(R.color.saswell_yellow));
    }

    @Override
    public void showProgramOff() {
        ivProgramAmAhuUtk6000.setBackgroundResource(R.mipmap.program_grey);
        tvProgramAmAhuUtk6000.setTextColor(ResourceUtils.getColor(R.color.saswell_light_grey));
    }

    @Override
    public void onClick(View view) {
        // The superclass handles every click first. Ids not listed below fall through the switch
        // and do nothing.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_fan_am_ahu_utk_6000:
                presenter.toggleFanPanel();
                break;
            case R.id.tv_fan_auto_am_ahu_utk_6000:
                presenter.setFanAuto();
                break;
            case R.id.tv_fan_on_am_ahu_utk_6000:
                presenter.setFanOn();
                break;
            case R.id.ll_mode_am_ahu_utk_6000:
                presenter.toggleModePanel();
                break;
            case R.id.tv_mode_off_am_ahu_utk_6000:
                presenter.setModeOff();
                break;
            case R.id.tv_mode_cool_am_ahu_utk_6000:
                presenter.setModeCool();
                break;
            case R.id.tv_mode_heat_am_ahu_utk_6000:
                presenter.setModeHeat();
                break;
            case R.id.tv_mode_auto_am_ahu_utk_6000:
                presenter.setModeAuto();
                break;
            case R.id.ll_program_am_ahu_utk_6000:
                presenter.openProgramPage();
                break;
            // Only this screen routes to setModeEmergency.
            case R.id.tv_mode_emer_am_ahu_utk_6000:
                presenter.setModeEmergency();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the fragment was created without arguments, controlInfo keeps whatever value it
        // already had.
        Bundle bundle = getArguments();
        if (bundle != null) {
            controlInfo = (ControlThermostatInfo) bundle.getSerializable("arg_thermostat_control");
        }
    }

    /**
     * Fan on becomes selected and fan auto is cleared; selectFanAuto does the reverse.
     */
    @Override
    public void selectFanOn() {
        tvFanAutoAmAhuUtk6000.setSelected(false);
        tvFanOnAmAhuUtk6000.setSelected(true);
    }

    @Override
    public void hideRunMode() {
        // GONE also removes the label's space from the layout until showRunMode makes it visible
        // again.
        tvRunMode.setVisibility(View.GONE);
    }
}
