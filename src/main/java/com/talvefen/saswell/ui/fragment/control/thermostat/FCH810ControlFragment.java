/*
 * Shows one thermostat's settings on the FCH810 screen and turns taps into presenter calls.
 * newInstance stores a ControlThermostatInfo under a fixed argument key, and onCreate reads it
 * back into the inherited controlInfo. onClick lets the base class handle the click first, then
 * passes each recognised view id to one presenter method. The remaining overrides only change
 * views: the sub-settings row, the program colours, the mode and fan editors' visibility, the
 * selected item in each editor group, and the alpha of the mode and fan indicators. Each of them
 * uses its view field without a null check.
 */
package com.talvefen.saswell.ui.fragment.control.thermostat;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.model.domain.ControlThermostatInfo;
import com.talvefen.saswell.ui.fragment.control.thermostat.base.BaseThermostatControlFragment;

import app.thermostat.device.DeviceScheduleController;
import app.thermostat.device.DeviceSchedulePresenter;
import app.thermostat.device.DeviceScheduleView;
import app.mvp.base.MvpPresenter;
import app.thermostat.control.ThermostatMinimalPresenter;
import app.util.ResourceUtils;

public class FCH810ControlFragment extends BaseThermostatControlFragment<DeviceSchedulePresenter, DeviceScheduleController> implements DeviceScheduleView {

    public static FCH810ControlFragment newInstance(ControlThermostatInfo controlThermostatInfo) {
        Bundle bundle = new Bundle();
        // The key must match the string onCreate reads, where the value is cast back to
        // ControlThermostatInfo.
        bundle.putSerializable("arg_thermostat_control", controlThermostatInfo);
        FCH810ControlFragment controlFragment = new FCH810ControlFragment();
        // setArguments receives the bundle and getArguments returns it in onCreate, so both must
        // keep using the same bundle.
        controlFragment.setArguments(bundle);
        return controlFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_control_old;
    }

    @Override
    public MvpPresenter createPresenter() {
        // ThermostatMinimalPresenter is the DeviceSchedulePresenter for this screen.
        return ThermostatMinimalPresenter.create();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs before controlInfo is set from the arguments, so the base class's
        // onCreate still sees the earlier value of controlInfo.
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // With no arguments, controlInfo keeps the value it already had; if arguments exist but
        // lack the key, getSerializable returns null and controlInfo becomes null.
        if (bundle != null) {
            controlInfo = (ControlThermostatInfo) bundle.getSerializable("arg_thermostat_control");
        }
    }


    /**
     * View fields for the FCH810 layout, grouped as program, mode editor and fan editor, which the
     * override methods below read directly.
     */
    LinearLayout llSubSetting810FCH;
    TextView tvProgram810FCH;
    ImageView ivProgram810FCH;

    LinearLayout llModeEdit810FCH;
    ImageView ivMode810FCH;
    TextView tvMode810FCH;

    TextView tvModeEditHeat810FCH;
    TextView tvModeEditCool810FCH;
    LinearLayout llFanEdit810FCH;

    TextView tvFanEditAuto810FCH;
    TextView tvFanEditHigh810FCH;
    TextView tvFanEditMiddle810FCH;
    TextView tvFanEditLow810FCH;

    ImageView ivFan810FCH;
    TextView tvFan810FCH;

    TextView tvModeEditWaterHeat810FCH;
    TextView tvModeEditHybridHeat810FCH;

    /**
     * Dims the mode and fan indicators to 30% on top of what the base class hides, and showOnState
     * puts them back to full.
     */
    @Override
    public void showOffState() {
        super.showOffState();
        // Changing alpha dims the indicators without changing their visibility.
        ivMode810FCH.setAlpha(0.3f);
        tvMode810FCH.setAlpha(0.3f);
        ivFan810FCH.setAlpha(0.3f);
        tvFan810FCH.setAlpha(0.3f);
    }

    @Override
    public void showOnState() {
        // The base class restores its own views first; the four indicators then return to full
        // opacity, undoing the 0.3 alpha from showOffState.
        super.showOnState();
        ivMode810FCH.setAlpha(1.0f);
        tvMode810FCH.setAlpha(1.0f);
        ivFan810FCH.setAlpha(1.0f);
        tvFan810FCH.setAlpha(1.0f);
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first; ids not listed below do nothing further here.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_program_810_fch:
                presenter.openProgramPage();
                break;
            case R.id.ll_mode_810_fch:
                presenter.toggleModePanel();
                break;
            // The mode items map in the order heat, cool, water heat, hybrid heat to
            // setSystemModeOne through setSystemModeFour. The fan items map in the order auto,
            // high, middle, low to setFanModeOne through setFanModeFour. A tap on the cool item,
            // for example, calls setSystemModeTwo.
            case R.id.tv_mode_edit_heat_810_fch:
                presenter.setSystemModeOne();
                break;
            case R.id.tv_mode_edit_cool_810_fch:
                presenter.setSystemModeTwo();
                break;
            case R.id.tv_fan_edit_auto_810_fch:
                presenter.setFanModeOne();
                break;
            case R.id.tv_fan_edit_high_810_fch:
                presenter.setFanModeTwo();
                break;
            case R.id.tv_fan_edit_middle_810_fch:
                presenter.setFanModeThree();
                break;
            case R.id.tv_fan_edit_low_810_fch:
                presenter.setFanModeFour();
                break;
            case R.id.ll_fan_810_fch:
                presenter.toggleFanPanel();
                break;
            case R.id.tv_mode_edit_water_heat_810_fch:
                presenter.setSystemModeThree();
                break;
            case R.id.tv_mode_edit_hybrid_heat_810_fch:
                presenter.setSystemModeFour();
                break;
        }
    }

    @Override
    public void showSubSettings() {
        // Only shows the row; nothing in this class hides it again.
        llSubSetting810FCH.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the program control active, in yellow; showProgramOff turns it back to grey.
     */
    @Override
    public void showProgramOn() {
        ivProgram810FCH.setBackgroundResource(R.mipmap.program);
        tvProgram810FCH.setTextColor(ResourceUtils.getColor(R.color.saswell_yellow));
    }

    @Override
    public void showProgramOff() {
        ivProgram810FCH.setBackgroundResource(R.mipmap.program_grey);
        tvProgram810FCH.setTextColor(ResourceUtils.getColor(R.color.saswell_light_grey));
    }

    /**
     * showModePanel and hideModePanel show and hide the mode editor, and isModePanelShown reads that same
     * visibility. Other code that changes llModeEdit810FCH also changes what isModePanelShown returns.
     */
    @Override
    public void showModePanel() {
        llModeEdit810FCH.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideModePanel() {
        // GONE rather than INVISIBLE, so the editor also gives up its space in the layout.
        llModeEdit810FCH.setVisibility(View.GONE);
    }

    @Override
    public boolean isModePanelShown() {
        // Only VISIBLE counts as shown; INVISIBLE and GONE both return false.
        return llModeEdit810FCH.getVisibility() == View.VISIBLE;
    }

    /**
     * Reads the fan editor's visibility, which showFanPanel and hideFanPanel set.
     */
    @Override
    public boolean isFanPanelShown() {
        return llFanEdit810FCH.getVisibility() == View.VISIBLE;
    }


    /**
     * Selects cool in the mode editor. The mode group has exactly one selected item after each of
     * selectModeCool, selectModeHeat, selectModeWaterHeat and selectModeHybrid.
     */
    @Override
    public void selectModeCool() {
        // Each mode selector sets the indicator icon in the same call as the editor selection, so
        // the two change together.
        ivMode810FCH.setBackgroundResource(R.mipmap.mode_cool);
        tvModeEditHeat810FCH.setSelected(false);
        tvModeEditCool810FCH.setSelected(true);
        tvModeEditWaterHeat810FCH.setSelected(false);
        tvModeEditHybridHeat810FCH.setSelected(false);
    }

    /**
     * Selects auto in the fan editor. The fan group keeps exactly one item selected across selectFanAuto,
     * onLockToggle, selectFanMiddle and onTempDown.
     */
    @Override
    public void selectFanAuto() {
        tvFanEditAuto810FCH.setSelected(true);
        tvFanEditHigh810FCH.setSelected(false);
        tvFanEditMiddle810FCH.setSelected(false);
        tvFanEditLow810FCH.setSelected(false);
    }

    @Override
    public void showFanPanel() {
        llFanEdit810FCH.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFanPanel() {
        llFanEdit810FCH.setVisibility(View.GONE);
    }

    @Override
    public void selectModeHeat() {
        ivMode810FCH.setBackgroundResource(R.mipmap.mode_heat);
        tvModeEditHeat810FCH.setSelected(true);
        tvModeEditCool810FCH.setSelected(false);
        tvModeEditWaterHeat810FCH.setSelected(false);
        tvModeEditHybridHeat810FCH.setSelected(false);
    }

    @Override
    public void selectModeWaterHeat() {
        // Water heat shares the heat icon with selectModeHeat, so ivMode810FCH alone cannot tell
        // the two apart; only the selected editor item differs.
        ivMode810FCH.setBackgroundResource(R.mipmap.mode_heat);
        tvModeEditHeat810FCH.setSelected(false);
        tvModeEditCool810FCH.setSelected(false);
        tvModeEditWaterHeat810FCH.setSelected(true);
        tvModeEditHybridHeat810FCH.setSelected(false);
    }

    @Override
    public void selectModeHybrid() {
        // Hybrid shows the mode_auto icon.
        ivMode810FCH.setBackgroundResource(R.mipmap.mode_auto);
        tvModeEditHeat810FCH.setSelected(false);
        tvModeEditCool810FCH.setSelected(false);
        tvModeEditWaterHeat810FCH.setSelected(false);
        tvModeEditHybridHeat810FCH.setSelected(true);
    }

    @Override
    public void onLockToggle() {
        // Selects the low fan item and clears the other three. Like the other fan selectors, it
        // leaves ivFan810FCH and tvFan810FCH untouched.
        tvFanEditAuto810FCH.setSelected(false);
        tvFanEditHigh810FCH.setSelected(false);
        tvFanEditMiddle810FCH.setSelected(false);
        tvFanEditLow810FCH.setSelected(true);
    }

    @Override
    public void selectFanMiddle() {
        tvFanEditAuto810FCH.setSelected(false);
        tvFanEditHigh810FCH.setSelected(false);
        tvFanEditMiddle810FCH.setSelected(true);
        tvFanEditLow810FCH.setSelected(false);
    }

    @Override
    public void onTempDown() {
        // Selects the high fan item and clears the others, the same pattern as selectFanAuto with
        // high in place of auto.
        tvFanEditAuto810FCH.setSelected(false);
        tvFanEditHigh810FCH.setSelected(true);
        tvFanEditMiddle810FCH.setSelected(false);
        tvFanEditLow810FCH.setSelected(false);
    }
}
