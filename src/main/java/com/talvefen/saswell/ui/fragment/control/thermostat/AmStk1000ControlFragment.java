/*
 * A thermostat control screen for one device model, built on BaseThermostatControlFragment. The
 * select, show and hide overrides only change the widgets: which item is selected, the background
 * images, text colours and visibility. onClick sends each tap to a presenter action. newInstance
 * puts a ControlThermostatInfo in the arguments, and onCreate copies it into the inherited
 * controlInfo, which showModePanel reads later. The view fields are set by
 * AmStk1000ControlFragment_ViewBinding, so any method that touches them needs binding to have run
 * and unbind not yet called.
 */
package com.talvefen.saswell.ui.fragment.control.thermostat;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.thermostat.device.DeviceBasePresenter;
import app.thermostat.device.DeviceController;
import app.thermostat.device.DeviceView;
import app.mvp.base.MvpPresenter;
import app.thermostat.control.ThermostatBasicPresenter;
import app.util.ResourceUtils;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.model.domain.ControlThermostatInfo;
import com.talvefen.saswell.ui.fragment.control.thermostat.base.BaseThermostatControlFragment;
import com.talvefen.saswell.ui.view.SlideSwitchView;

import manager.device.control.ControlManager;

public class AmStk1000ControlFragment extends BaseThermostatControlFragment<DeviceBasePresenter, DeviceController> implements DeviceView {
    /**
     * AmStk1000ControlFragment_ViewBinding fills these package-private fields from the layout and
     * sets them back to null in unbind, so they are null before binding and after unbinding.
     */
    TextView tvFanAutoAm1000;
    TextView tvFanOnAm1000;
    TextView tvModeEditOffAm1000;
    TextView tvModeEditHeatAm1000;
    TextView tvModeEditCoolAm1000;
    TextView tvModeEditAutoAm1000;
    TextView tvRunMode;
    SlideSwitchView slideSwitchView;
    TextView tvProgramAm1000;
    LinearLayout llFanEditAm1000;
    LinearLayout llModeEditAm1000;
    ImageView ivProgramAm1000;
    ImageView ivModeAm1000;
    LinearLayout llSubSettingAm1000;

    /**
     * The key "arg_thermostat_control" must match the key onCreate reads. putSerializable only
     * accepts Serializable values, so ControlThermostatInfo must be Serializable for this to
     * compile.
     */
    public static AmStk1000ControlFragment newInstance(ControlThermostatInfo customThermostatInfo) {
        Bundle args = new Bundle();
        args.putSerializable("arg_thermostat_control", customThermostatInfo);

        AmStk1000ControlFragment fragment = new AmStk1000ControlFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        // The binding class looks up its required ids in this layout and throws if one is missing.
        // AmUtk6000ControlFragment returns the same layout.
        return R.layout.fragment_device_control_old;
    }


    /**
     * Sets the mode icon and selects exactly one of the four mode items, so the mode group stays
     * mutually exclusive; selectModeCool, selectModeHeat and selectModeOff follow the same pattern
     * with their own icon.
     */
    @Override
    public void selectModeAuto() {
        ivModeAm1000.setBackgroundResource(R.mipmap.mode_auto);
        tvModeEditOffAm1000.setSelected(false);
        tvModeEditHeatAm1000.setSelected(false);
        tvModeEditCoolAm1000.setSelected(false);
        tvModeEditAutoAm1000.setSelected(true);
    }

    @Override
    public void selectModeCool() {
        ivModeAm1000.setBackgroundResource(R.mipmap.mode_cool);
        tvModeEditOffAm1000.setSelected(false);
        tvModeEditHeatAm1000.setSelected(false);
        tvModeEditCoolAm1000.setSelected(true);
        tvModeEditAutoAm1000.setSelected(false);
    }

    /**
     * Fan auto becomes selected and fan on is cleared; selectFanOn does the reverse.
     */
    @Override
    public void selectFanAuto() {
        tvFanOnAm1000.setSelected(false);
        tvFanAutoAm1000.setSelected(true);

    }

    @Override
    public void selectModeHeat() {
        ivModeAm1000.setBackgroundResource(R.mipmap.mode_heat);
        tvModeEditOffAm1000.setSelected(false);
        tvModeEditHeatAm1000.setSelected(true);
        tvModeEditCoolAm1000.setSelected(false);
        tvModeEditAutoAm1000.setSelected(false);
    }

    /**
     * GONE also removes the switch's space from the layout, and this class has no method that
     * shows it again.
     */
    @Override
    public void hidePowerSwitch() {
        slideSwitchView.setVisibility(View.GONE);
    }

    @Override
    public void showFanPanel() {
        llFanEditAm1000.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFanPanel() {
        llFanEditAm1000.setVisibility(View.GONE);
    }

    @Override
    public MvpPresenter createPresenter() {
        // onClick calls its actions on the inherited presenter field.
        return ThermostatBasicPresenter.create();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the fragment was created without arguments, controlInfo keeps whatever value it
        // already had, and showModePanel dereferences it.
        Bundle bundle = getArguments();
        if (bundle != null) {
            controlInfo = (ControlThermostatInfo) bundle.getSerializable("arg_thermostat_control");
        }
    }

    @Override
    public void selectFanOn() {
        tvFanOnAm1000.setSelected(true);
        tvFanAutoAm1000.setSelected(false);

    }

    @Override
    public void showModePanel() {
        // The status holds one auto-mode flag per network mode: direct first, then Wi-Fi
        String[] autoModeFlags = controlInfo.thermostatInfo.status.split(",");

        // For example, status "1,0" in Wi-Fi mode picks index 1, "0", which hides the auto item,
        // while direct mode picks "1" and leaves it alone. Any other network mode matches neither
        // branch, and the panel is shown without a check. Index 1 needs at least two
        // comma-separated parts.
        if (getNetworkMode() == ControlManager.NetworkMode.WIFI_MODE) {
            updateAutoModeVisibility(autoModeFlags[1]);

        }else if(getNetworkMode() == ControlManager.NetworkMode.DIRECT_MODE){
            updateAutoModeVisibility(autoModeFlags[0]);
        }

        // The panel is made visible after the auto item's visibility is settled.
        llModeEditAm1000.setVisibility(View.VISIBLE);
    }

    public void updateAutoModeVisibility(String autoModeFlag) {
        // Logs at error level on every call, whatever the flag value.
        Log.e("TAG","isShowAuto: "+autoModeFlag);
        // Only the exact text "0" hides the auto item, and a null flag throws here. No method in
        // this class makes the item visible again, so it stays hidden for the life of this view.
        if (autoModeFlag.equals("0")) {
            tvModeEditAutoAm1000.setVisibility(View.GONE);
        }
    }


    @Override
    public void hideModePanel() {
        llModeEditAm1000.setVisibility(View.GONE);
    }

    /**
     * Reads the fan edit panel, the one showFanPanel and hideFanPanel toggle, so the lock state
     * follows those calls.
     */
    @Override
    public boolean isFanPanelShown() {
        return llFanEditAm1000.getVisibility() == View.VISIBLE;
    }

    /**
     * Reads the mode edit panel, the one showModePanel and hideModePanel toggle.
     */
    @Override
    public boolean isModePanelShown() {
        return llModeEditAm1000.getVisibility() == View.VISIBLE;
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
        llSubSettingAm1000.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgramOn() {

        // The icon and the label colour change together; showProgramOff swaps both to their grey
        // versions.
        ivProgramAm1000.setBackgroundResource(R.mipmap.program);
        tvProgramAm1000.setTextColor(ResourceUtils.getColor(R.color.saswell_yellow));
    }

    @Override
    public void showProgramOff() {
        ivProgramAm1000.setBackgroundResource(R.mipmap.program_grey);
        tvProgramAm1000.setTextColor(ResourceUtils.getColor(R.color.saswell_light_grey));
    }

    @Override
    public void onClick(View view) {
        // The superclass handles every click first, so ids it deals with still reach it. Ids not
        // listed below fall through the switch and do nothing.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_mode_am_1000:
                presenter.toggleModePanel();
                break;
            case R.id.ll_fan_am_1000:
                presenter.toggleFanPanel();
                break;
            case R.id.ll_program_am_1000:
                presenter.openProgramPage();
                break;
            case R.id.tv_fan_edit_auto_am_1000:
                presenter.setFanAuto();
                break;
            case R.id.tv_fan_edit_on_am_1000:
                presenter.setFanOn();
                break;
            case R.id.tv_mode_edit_off_am_1000:
                presenter.setModeOff();
                break;
            case R.id.tv_mode_edit_heat_am_1000:
                presenter.setModeHeat();
                break;
            case R.id.tv_mode_edit_cool_am_1000:
                presenter.setModeCool();
                break;
            case R.id.tv_mode_edit_auto_am_1000:
                presenter.setModeAuto();
                break;
        }
    }

    @Override
    public void selectModeOff() {
        // The same exclusive-selection pattern as selectModeAuto, with the off icon.
        ivModeAm1000.setBackgroundResource(R.mipmap.mode_off);
        tvModeEditOffAm1000.setSelected(true);
        tvModeEditHeatAm1000.setSelected(false);
        tvModeEditCoolAm1000.setSelected(false);
        tvModeEditAutoAm1000.setSelected(false);
    }

    @Override
    public void hideRunMode() {
        tvRunMode.setVisibility(View.GONE);

    }
}
