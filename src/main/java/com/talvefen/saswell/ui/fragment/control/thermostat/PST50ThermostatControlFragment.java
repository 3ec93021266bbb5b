/*
 * Thermostat control screen for a model with three operating modes, an expandable mode panel and a
 * program row. Clicks on the three mode options, the mode row and the program row go to the
 * presenter. The view callbacks update the mode icon, the selected option, the panel's visibility
 * and whether the program row is enabled. Each mode callback sets the selected state of all three
 * option texts, so exactly one option ends up highlighted. Like the other screens, its
 * ControlThermostatInfo travels in the arguments Bundle and is restored in onCreate.
 */
package com.talvefen.saswell.ui.fragment.control.thermostat;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.model.domain.ControlThermostatInfo;
import com.talvefen.saswell.ui.fragment.control.thermostat.base.BaseThermostatControlFragment;
import com.talvefen.saswell.ui.view.SlideSwitchView;

import app.mvp.base.MvpPresenter;
import app.thermostat.device.DeviceDelayController;
import app.thermostat.device.DeviceDelayView;
import app.thermostat.device.ThermostatBaseFreeProgramPresenter;
import app.thermostat.control.ThermostatFreeProgramPresenter;

public class PST50ThermostatControlFragment extends BaseThermostatControlFragment<ThermostatBaseFreeProgramPresenter, DeviceDelayController> implements DeviceDelayView {
    /**
     * No view field here is assigned or null-checked in this class. The callbacks dereference them
     * directly, so they must hold views before any callback runs.
     */
    LinearLayout llCurrentTemp;
    LinearLayout llSubSettingPst50;

    ImageView ivModePst50;
    SlideSwitchView slideSwitchView;

    RelativeLayout rlProgramPst50;

    LinearLayout llModeEditPst50;
    TextView tvModeEditAutomaticPst50;
    TextView tvModeEditDayAndNightPst50;
    TextView tvModeEditComfortablePst50;

    /**
     * The key must match the one onCreate reads, or controlInfo is never restored.
     */
    public static PST50ThermostatControlFragment newInstance(ControlThermostatInfo info) {
        Bundle args = new Bundle();
        args.putSerializable("arg_thermostat_control", info);
        PST50ThermostatControlFragment fragment = new PST50ThermostatControlFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void hidePowerSwitch() {
        // GONE also removes the switch's space from the layout, unlike INVISIBLE.
        slideSwitchView.setVisibility(View.GONE);
    }

    /**
     * Shows the day icon but selects the shared day-and-night option, the same option
     * showNightMode selects.
     */
    @Override
    public void showDayMode() {
        ivModePst50.setImageResource(R.mipmap.day_mode);

        tvModeEditComfortablePst50.setSelected(false);
        tvModeEditAutomaticPst50.setSelected(false);
        tvModeEditDayAndNightPst50.setSelected(true);
    }

    @Override
    public void showAutomaticMode() {
        // All three selection states are set, not just the new one. Switching from comfortable to
        // automatic therefore clears the comfortable highlight without needing to know the
        // previous mode.
        ivModePst50.setImageResource(R.mipmap.automatic_mode);

        tvModeEditComfortablePst50.setSelected(false);
        tvModeEditAutomaticPst50.setSelected(true);
        tvModeEditDayAndNightPst50.setSelected(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_control_new;
    }

    @Override
    public void showNightMode() {
        // Shows the night icon with the same day-and-night selection as showDayMode; only the
        // icon differs between the two.
        ivModePst50.setImageResource(R.mipmap.night_mode);

        tvModeEditComfortablePst50.setSelected(false);
        tvModeEditAutomaticPst50.setSelected(false);
        tvModeEditDayAndNightPst50.setSelected(true);
    }

    @Override
    public void showComfortableMode() {
        ivModePst50.setImageResource(R.mipmap.comfortable_mode);

        tvModeEditComfortablePst50.setSelected(true);
        tvModeEditAutomaticPst50.setSelected(false);
        tvModeEditDayAndNightPst50.setSelected(false);
    }

    @Override
    public MvpPresenter createPresenter() {
        // A new presenter is obtained from ThermostatFreeProgramPresenter.create() each time
        // createPresenter() is called.
        return ThermostatFreeProgramPresenter.create();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments, controlInfo keeps whatever value it already had.
        if (args != null) {
            controlInfo = (ControlThermostatInfo) args.getSerializable("arg_thermostat_control");
        }
    }

    @Override
    public void showOffState() {
        super.showOffState();
        llCurrentTemp.setVisibility(View.GONE);
    }

    @Override
    public void showOnState() {
        super.showOnState();
        llCurrentTemp.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first for every click, and ids not listed here fall through with no
        // action.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_mode_edit_automatic_pst50:
                presenter.setModeAutomatic();
                break;

            case R.id.tv_mode_edit_day_and_night_pst50:
                presenter.setModeDayAndNight();
                break;

            case R.id.tv_mode_edit_comfortable_pst50:
                presenter.setModeComfortable();
                break;

            // The mode row only toggles the panel; the set-mode calls come from picking one of the
            // options above.
            case R.id.rl_mode_pst50:
                presenter.toggleModePanel();
                break;

            case R.id.rl_program_pst50:
                presenter.openProgram();
                break;
        }
    }

    @Override
    public void setProgramEnabled(boolean enabled) {
        // Android does not run the click listener of a disabled view, so while disabled, a tap on
        // this row does nothing.
        rlProgramPst50.setEnabled(enabled);
    }

    @Override
    public void showSubSettings() {
        // Only shows the sub-settings; nothing in this class hides them again.
        llSubSettingPst50.setVisibility(View.VISIBLE);
    }

    @Override
    public void showModePanel() {
        llModeEditPst50.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideModePanel() {
        llModeEditPst50.setVisibility(View.GONE);
    }

    /**
     * This state is read from the edit panel's visibility rather than stored separately, so it
     * tracks showModePanel and hideModePanel. Any other code that changes that visibility also
     * changes this result.
     */
    @Override
    public boolean isModePanelShown() {
        return llModeEditPst50.getVisibility() == View.VISIBLE;
    }
}
