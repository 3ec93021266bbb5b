/*
 * Wires the PST50 thermostat control fragment's views to its fields and click handling, after the
 * base control binding has set its own fields. The constructor looks up each required view in the
 * source hierarchy and stores it into the target fragment. It routes clicks on five views to the
 * fragment's single onClick, which has to tell them apart by view id. unbind reverses this: it
 * clears the fragment's fields, detaches each listener, then lets the base binding clear its part,
 * and it can run only once per binding.
 */
package com.talvefen.saswell.ui.fragment.control.thermostat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.ui.fragment.control.base.BaseControlFragment_ViewBinding;
import com.talvefen.saswell.ui.view.SlideSwitchView;

public class PST50ThermostatControlFragment_ViewBinding extends BaseControlFragment_ViewBinding {
  /**
   * Set only until unbind, where null afterwards marks the binding as cleared.
   */
  private PST50ThermostatControlFragment target;

  /**
   * Clickable views are kept here so unbind can detach their listeners, including the mode row,
   * which has no field on the fragment.
   */
  private View viewModeEditAutomatic;

  private View viewModeEditComfortable;

  private View viewMode;

  private View viewModeEditDayAndNight;

  private View viewProgram;

  public PST50ThermostatControlFragment_ViewBinding(final PST50ThermostatControlFragment target,
      View source) {
    // The base binding runs first, so its views are bound before the PST50-specific ones.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the layout lacks this id or the view has another type, and
    // the quoted text names the field in that error, so the layout must contain every id used
    // here.
    target.llCurrentTemp = Utils.findRequiredViewAsType(source, R.id.ll_current_temp, "field 'llCurrentTemp'", LinearLayout.class);
    target.slideSwitchView = Utils.findRequiredViewAsType(source, R.id.slide_switch_view, "field 'slideSwitchView'", SlideSwitchView.class);
    target.ivModePst50 = Utils.findRequiredViewAsType(source, R.id.iv_mode_pst50, "field 'ivModePst50'", ImageView.class);
    target.llSubSettingPst50 = Utils.findRequiredViewAsType(source, R.id.ll_sub_setting_pst50, "field 'llSubSettingPst50'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_mode_edit_comfortable_pst50, "field 'tvModeEditComfortablePst50' and method 'onClick'");
    target.tvModeEditComfortablePst50 = Utils.castView(view, R.id.tv_mode_edit_comfortable_pst50, "field 'tvModeEditComfortablePst50'", TextView.class);
    viewModeEditComfortable = view;
    // DebouncingOnClickListener ignores clicks that come too soon after one it has passed on, so a
    // fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mode_edit_automatic_pst50, "field 'tvModeEditAutomaticPst50' and method 'onClick'");
    target.tvModeEditAutomaticPst50 = Utils.castView(view, R.id.tv_mode_edit_automatic_pst50, "field 'tvModeEditAutomaticPst50'", TextView.class);
    viewModeEditAutomatic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mode_edit_day_and_night_pst50, "field 'tvModeEditDayAndNightPst50' and method 'onClick'");
    target.tvModeEditDayAndNightPst50 = Utils.castView(view, R.id.tv_mode_edit_day_and_night_pst50, "field 'tvModeEditDayAndNightPst50'", TextView.class);
    viewModeEditDayAndNight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.llModeEditPst50 = Utils.findRequiredViewAsType(source, R.id.ll_mode_edit_pst50, "field 'llModeEditPst50'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_program_pst50, "field 'rlProgramPst50' and method 'onClick'");
    target.rlProgramPst50 = Utils.castView(view, R.id.rl_program_pst50, "field 'rlProgramPst50'", RelativeLayout.class);
    viewProgram = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // This view is looked up only to receive clicks; the fragment keeps no field for it.
    view = Utils.findRequiredView(source, R.id.rl_mode_pst50, "method 'onClick'");
    viewMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    PST50ThermostatControlFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.llCurrentTemp = null;
    target.slideSwitchView = null;
    target.ivModePst50 = null;
    target.llSubSettingPst50 = null;
    target.tvModeEditComfortablePst50 = null;
    target.tvModeEditAutomaticPst50 = null;
    target.tvModeEditDayAndNightPst50 = null;
    target.llModeEditPst50 = null;
    target.rlProgramPst50 = null;

    // Removing the listeners drops the anonymous classes that reference the fragment, so these
    // views no longer keep it reachable.
    viewModeEditComfortable.setOnClickListener(null);
    viewModeEditComfortable = null;
    viewModeEditAutomatic.setOnClickListener(null);
    viewModeEditAutomatic = null;
    viewModeEditDayAndNight.setOnClickListener(null);
    viewModeEditDayAndNight = null;
    viewProgram.setOnClickListener(null);
    viewProgram = null;
    viewMode.setOnClickListener(null);
    viewMode = null;

    // The base binding is cleared last, after this class's own fields.
    super.unbind();
  }
}
