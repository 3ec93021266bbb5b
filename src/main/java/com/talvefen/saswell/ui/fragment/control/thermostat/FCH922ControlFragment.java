/*
 * Drives the control screen for one thermostat. newInstance puts a ControlThermostatInfo into the
 * fragment arguments, onCreate reads it back into controlInfo, and createPresenter adjusts the
 * layout for device type 10 before returning a presenter. Taps reach onClick, which turns each
 * view id into a presenter command. The presenter in turn calls the show, hide and select methods
 * here to reflect device state. Panel visibility doubles as state: the is...Shown methods read it
 * back, so the presenter's toggles depend on the show and hide methods keeping it current.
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

import app.mvp.base.MvpPresenter;
import app.thermostat.device.DeviceScheduleControllerBase;
import app.thermostat.device.DeviceSchedulePresenterBase;
import app.thermostat.device.DeviceScheduleViewBase;
import app.thermostat.control.ThermostatHistoryPresenter;

public class FCH922ControlFragment extends BaseThermostatControlFragment<DeviceSchedulePresenterBase, DeviceScheduleControllerBase> implements DeviceScheduleViewBase {

    /**
     * None of these view fields is assigned in this class. Each must be set from the layout before
     * createPresenter or any show, hide or select method runs, or those calls dereference null.
     */
    LinearLayout llSubSetting922FCH;
    LinearLayout llSubSettingPst50;
    LinearLayout llModeEdit922FCH;
    LinearLayout llFanEdit922FCH;
    LinearLayout llMore922FCH;
    ImageView ivMore922FCH;
    TextView tvMore922FCH;
    TextView tvModeEditHeat922FCH;
    TextView tvModeEditCool922FCH;
    TextView tvModeEditWaterHeat922FCH;
    TextView tvModeEditHybridHeat922FCH;
    TextView tvFanEditAuto922FCH;
    TextView tvFanEditHigh922FCH;
    TextView tvFanEditMiddle922FCH;
    TextView tvFanEditLow922FCH;
    LinearLayout llCurrentTemp;
    LinearLayout llMoreEdit922FCH;
    ImageView ivMode922FCH;
    TextView tvMode922FCH;
    ImageView ivFan922FCH;
    TextView tvFan922FCH;

    /**
     * The key must match the one onCreate reads. The info is stored as a Serializable in the
     * Bundle, so a recreated fragment can read it again from its arguments.
     */
    public static FCH922ControlFragment newInstance(ControlThermostatInfo control) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("arg_thermostat_control", control);
        FCH922ControlFragment fragment = new FCH922ControlFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public MvpPresenter createPresenter() {
        // device type 10 hides the "more" panel and labels the hybrid mode as cooling
        if (controlInfo.thermostatInfo.deviceType == 10) {
            llMore922FCH.setVisibility(View.GONE);
            llSubSetting922FCH.setBackgroundResource(R.mipmap.background_control_two);
            tvModeEditHybridHeat922FCH.setText(R.string.hybrid_cool_mode);
        }
        // Other device types skip the branch and keep the layout's defaults. The adjustment
        // happens before the presenter exists, so it reads controlInfo and the bound views
        // directly.
        return ThermostatHistoryPresenter.create();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_control_new;
    }

    @Override
    public void showSubSettings() {
        llSubSetting922FCH.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the alternate panel's space in the layout, where GONE would remove it.
        llSubSettingPst50.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showProgramOn() {

    }

    @Override
    public void showModePanel() {
        llModeEdit922FCH.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideModePanel() {
        // GONE also takes the panel out of the layout and makes isModePanelShown return false.
        llModeEdit922FCH.setVisibility(View.GONE);
    }

    @Override
    public void hideMorePanel() {
        llMoreEdit922FCH.setVisibility(View.GONE);
    }

    @Override
    public void showMorePanel() {
        llMoreEdit922FCH.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isMorePanelShown() {
        // Reports validity from the "more" edit panel's visibility, so it is true only while
        // showMorePanel has last run.
        return llMoreEdit922FCH.getVisibility() == View.VISIBLE;
    }

    @Override
    public void selectFanAuto() {
        // Every fan select method sets all four flags, so the previously selected choice is always
        // cleared.
        tvFanEditAuto922FCH.setSelected(true);
        tvFanEditHigh922FCH.setSelected(false);
        tvFanEditMiddle922FCH.setSelected(false);
        tvFanEditLow922FCH.setSelected(false);
    }

    @Override
    public void showAllModes() {
        tvModeEditHeat922FCH.setVisibility(View.VISIBLE);
        tvModeEditCool922FCH.setVisibility(View.VISIBLE);
        tvModeEditWaterHeat922FCH.setVisibility(View.VISIBLE);
        tvModeEditHybridHeat922FCH.setVisibility(View.VISIBLE);
    }

    /**
     * Leaves only heat and cool selectable; showAllModes shows all four modes again.
     */
    @Override
    public void showHeatAndCoolModes() {
        tvModeEditHeat922FCH.setVisibility(View.VISIBLE);
        tvModeEditCool922FCH.setVisibility(View.VISIBLE);
        tvModeEditWaterHeat922FCH.setVisibility(View.GONE);
        tvModeEditHybridHeat922FCH.setVisibility(View.GONE);
    }

    @Override
    public void showProgramOff() {

    }

    @Override
    public boolean isFanPanelShown() {
        // Derived from the fan editor's visibility, which showFanPanel and hideFanPanel set.
        return llFanEdit922FCH.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean isModePanelShown() {
        // Derived from the mode editor's visibility, which showModePanel shows and hideModePanel
        // hides.
        return llModeEdit922FCH.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, controlInfo keeps its existing value; otherwise it takes the object
        // stored under the key newInstance uses.
        Bundle args = getArguments();
        if (args != null) {
            controlInfo = (ControlThermostatInfo) args.getSerializable("arg_thermostat_control");
        }
    }

    @Override
    public void showOffState() {
        // Greys mode and fan to 30% opacity and hides the current temperature; showOnState restores
        // full opacity and the temperature row.
        super.showOffState();
        llCurrentTemp.setVisibility(View.GONE);
        ivMode922FCH.setAlpha(0.3f);
        tvMode922FCH.setAlpha(0.3f);
        ivFan922FCH.setAlpha(0.3f);
        tvFan922FCH.setAlpha(0.3f);
    }

    @Override
    public void showOnState() {
        // super runs first, as in showOffState, so the base on-state applies before this screen's
        // extra views are restored.
        super.showOnState();
        llCurrentTemp.setVisibility(View.VISIBLE);
        ivMode922FCH.setAlpha(1f);
        tvMode922FCH.setAlpha(1f);
        ivFan922FCH.setAlpha(1f);
        tvFan922FCH.setAlpha(1f);
    }

    @Override
    public void onClick(View v) {
        // The base class sees every tap first. Ids handled only there fall through this switch to
        // default and are ignored here.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.ll_more_922_fch:
                presenter.toggleMorePanel();
                break;
            case R.id.tv_history_edit_922_fch:
                presenter.openHistory();
                break;
            case R.id.ll_mode_922_fch:
                presenter.toggleModePanel();
                break;
            // Heat, cool, water heat and hybrid map to system modes one to four in that order.
            case R.id.tv_mode_edit_heat_922_fch:
                presenter.setSystemModeOne();
                break;
            case R.id.tv_mode_edit_cool_922_fch:
                presenter.setSystemModeTwo();
                break;
            case R.id.tv_mode_edit_water_heat_922_fch:
                presenter.setSystemModeThree();
                break;
            case R.id.tv_mode_edit_hybrid_heat_922_fch:
                presenter.setSystemModeFour();
                break;
            case R.id.ll_fan_922_fch:
                presenter.toggleFanPanel();
                break;
            // Fan ids do not follow screen order: auto maps to fan mode one, low to two, middle to
            // three and high to four.
            case R.id.tv_fan_edit_auto_922_fch:
                presenter.setFanModeOne();
                break;
            case R.id.tv_fan_edit_high_922_fch:
                presenter.setFanModeFour();
                break;
            case R.id.tv_fan_edit_middle_922_fch:
                presenter.setFanModeThree();
                break;
            case R.id.tv_fan_edit_low_922_fch:
                presenter.setFanModeTwo();
                break;
            case R.id.tv_program_edit_922_fch:
                presenter.openProgramPage();
                break;
            default:
                break;
        }
    }

    @Override
    public void selectModeWaterHeat() {
        // Water heat reuses the heat icon; only the selected text differs from selectModeHeat.
        ivMode922FCH.setBackgroundResource(R.mipmap.mode_heat);
        tvModeEditHeat922FCH.setSelected(false);
        tvModeEditCool922FCH.setSelected(false);
        tvModeEditWaterHeat922FCH.setSelected(true);
        tvModeEditHybridHeat922FCH.setSelected(false);
    }

    @Override
    public void selectModeHybrid() {
        // The icon depends on device type: 8 shows the auto icon, and 10 shows the cool icon,
        // which matches the cooling label createPresenter sets for that type. Any other type
        // leaves the previous icon in place while the hybrid text is still selected.
        if (controlInfo.thermostatInfo.deviceType == 8) {
            ivMode922FCH.setBackgroundResource(R.mipmap.mode_auto);
        } else if (controlInfo.thermostatInfo.deviceType == 10) {
            ivMode922FCH.setBackgroundResource(R.mipmap.mode_cool);
        }
        tvModeEditHeat922FCH.setSelected(false);
        tvModeEditCool922FCH.setSelected(false);
        tvModeEditWaterHeat922FCH.setSelected(false);
        tvModeEditHybridHeat922FCH.setSelected(true);
    }

    @Override
    public void selectModeHeat() {
        ivMode922FCH.setBackgroundResource(R.mipmap.mode_heat);
        tvModeEditHeat922FCH.setSelected(true);
        tvModeEditCool922FCH.setSelected(false);
        tvModeEditWaterHeat922FCH.setSelected(false);
        tvModeEditHybridHeat922FCH.setSelected(false);
    }

    @Override
    public void selectModeCool() {
        ivMode922FCH.setBackgroundResource(R.mipmap.mode_cool);
        tvModeEditHeat922FCH.setSelected(false);
        tvModeEditCool922FCH.setSelected(true);
        tvModeEditWaterHeat922FCH.setSelected(false);
        tvModeEditHybridHeat922FCH.setSelected(false);
    }

    @Override
    public void onTempDown() {
        // Selects the low fan choice and clears the other three, the same pattern as
        // selectFanMiddle.
        tvFanEditAuto922FCH.setSelected(false);
        tvFanEditHigh922FCH.setSelected(false);
        tvFanEditMiddle922FCH.setSelected(false);
        tvFanEditLow922FCH.setSelected(true);
    }

    @Override
    public void selectFanMiddle() {
        tvFanEditAuto922FCH.setSelected(false);
        tvFanEditHigh922FCH.setSelected(false);
        tvFanEditMiddle922FCH.setSelected(true);
        tvFanEditLow922FCH.setSelected(false);
    }

    @Override
    public void onLockToggle() {
        // Selects the high fan choice and clears the other three.
        tvFanEditAuto922FCH.setSelected(false);
        tvFanEditHigh922FCH.setSelected(true);
        tvFanEditMiddle922FCH.setSelected(false);
        tvFanEditLow922FCH.setSelected(false);
    }

    @Override
    public void showFanPanel() {
        llFanEdit922FCH.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFanPanel() {
        // GONE rather than INVISIBLE, so the hidden fan editor takes no space and isFanPanelShown
        // returns false.
        llFanEdit922FCH.setVisibility(View.GONE);
    }

}
