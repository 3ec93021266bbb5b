/*
 * Binds an FCH810ControlFragment to its inflated layout. The constructor looks up each required
 * view by id, stores it in the fragment's fields and attaches debounced click listeners that pass
 * the tap on to the fragment's onClick. The binding keeps its own reference to every clickable
 * view so that unbind can detach those listeners later. unbind may run only once per binding; it
 * clears the fragment's fields, then the listeners, then the base class's bindings.
 */
package com.talvefen.saswell.ui.fragment.control.thermostat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.ui.fragment.control.base.BaseControlFragment_ViewBinding;

/**
 * Extends the base binding, so the superclass binds the shared controls and this class handles
 * only the 810-specific views.
 */
public class FCH810ControlFragment_ViewBinding extends BaseControlFragment_ViewBinding {
  /**
   * The fragment being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private FCH810ControlFragment target;

  /**
   * Each of these view fields exists only so unbind can remove the listener from that view; the
   * fragment's own fields are nulled separately.
   */
  private View viewModeEditHeat;

  private View viewModeEditCool;

  private View viewModeEditWaterHeat;

  private View viewModeEditHybridHeat;

  private View viewFanEditAuto;

  private View viewFanEditHigh;

  private View viewFanEditMiddle;

  private View viewFanEditLow;

  /**
   * The three layout containers take clicks but have no matching fragment field, so these
   * references are the only handle on them.
   */
  private View viewModeLayout;

  private View viewFanLayout;

  private View viewProgramLayout;

  public FCH810ControlFragment_ViewBinding(final FCH810ControlFragment target, View source) {
    // Runs first so the base binding's views are in place before the subclass views are looked up.
    super(target, source);

    this.target = target;

    // Reused scratch variable: each clickable view is fetched once, cast into the fragment field,
    // then kept in its own field.
    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.llSubSetting810FCH = Utils.findRequiredViewAsType(source, R.id.ll_sub_setting_810_fch, "field 'llSubSetting810FCH'", LinearLayout.class);
    target.llModeEdit810FCH = Utils.findRequiredViewAsType(source, R.id.ll_mode_edit_810_fch, "field 'llModeEdit810FCH'", LinearLayout.class);
    target.llFanEdit810FCH = Utils.findRequiredViewAsType(source, R.id.ll_fan_edit_810_fch, "field 'llFanEdit810FCH'", LinearLayout.class);
    target.ivProgram810FCH = Utils.findRequiredViewAsType(source, R.id.iv_program_810_fch, "field 'ivProgram810FCH'", ImageView.class);
    target.tvProgram810FCH = Utils.findRequiredViewAsType(source, R.id.tv_program_810_fch, "field 'tvProgram810FCH'", TextView.class);
    // findRequiredView fetches the view without a cast, so the same view can be cast for the field
    // and also given a listener.
    view = Utils.findRequiredView(source, R.id.tv_mode_edit_heat_810_fch, "field 'tvModeEditHeat810FCH' and method 'onClick'");
    target.tvModeEditHeat810FCH = Utils.castView(view, R.id.tv_mode_edit_heat_810_fch, "field 'tvModeEditHeat810FCH'", TextView.class);
    viewModeEditHeat = view;
    // The debouncing listener drops a tap that arrives before the previous one has finished, so a
    // quick double tap reaches onClick once. The fragment then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mode_edit_cool_810_fch, "field 'tvModeEditCool810FCH' and method 'onClick'");
    target.tvModeEditCool810FCH = Utils.castView(view, R.id.tv_mode_edit_cool_810_fch, "field 'tvModeEditCool810FCH'", TextView.class);
    viewModeEditCool = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mode_edit_water_heat_810_fch, "field 'tvModeEditWaterHeat810FCH' and method 'onClick'");
    target.tvModeEditWaterHeat810FCH = Utils.castView(view, R.id.tv_mode_edit_water_heat_810_fch, "field 'tvModeEditWaterHeat810FCH'", TextView.class);
    viewModeEditWaterHeat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mode_edit_hybrid_heat_810_fch, "field 'tvModeEditHybridHeat810FCH' and method 'onClick'");
    target.tvModeEditHybridHeat810FCH = Utils.castView(view, R.id.tv_mode_edit_hybrid_heat_810_fch, "field 'tvModeEditHybridHeat810FCH'", TextView.class);
    viewModeEditHybridHeat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The fan choices follow the same pattern as the mode choices: bind the field, remember the
    // view, forward clicks to target.onClick.
    view = Utils.findRequiredView(source, R.id.tv_fan_edit_auto_810_fch, "field 'tvFanEditAuto810FCH' and method 'onClick'");
    target.tvFanEditAuto810FCH = Utils.castView(view, R.id.tv_fan_edit_auto_810_fch, "field 'tvFanEditAuto810FCH'", TextView.class);
    viewFanEditAuto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fan_edit_high_810_fch, "field 'tvFanEditHigh810FCH' and method 'onClick'");
    target.tvFanEditHigh810FCH = Utils.castView(view, R.id.tv_fan_edit_high_810_fch, "field 'tvFanEditHigh810FCH'", TextView.class);
    viewFanEditHigh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fan_edit_middle_810_fch, "field 'tvFanEditMiddle810FCH' and method 'onClick'");
    target.tvFanEditMiddle810FCH = Utils.castView(view, R.id.tv_fan_edit_middle_810_fch, "field 'tvFanEditMiddle810FCH'", TextView.class);
    viewFanEditMiddle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fan_edit_low_810_fch, "field 'tvFanEditLow810FCH' and method 'onClick'");
    target.tvFanEditLow810FCH = Utils.castView(view, R.id.tv_fan_edit_low_810_fch, "field 'tvFanEditLow810FCH'", TextView.class);
    viewFanEditLow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The mode and fan summary views only display values, so they get no listener and no entry
    // among the view fields.
    target.ivMode810FCH = Utils.findRequiredViewAsType(source, R.id.iv_mode_810_fch, "field 'ivMode810FCH'", ImageView.class);
    target.tvMode810FCH = Utils.findRequiredViewAsType(source, R.id.tv_mode_810_fch, "field 'tvMode810FCH'", TextView.class);
    target.ivFan810FCH = Utils.findRequiredViewAsType(source, R.id.iv_fan_mode_810_fch, "field 'ivFan810FCH'", ImageView.class);
    target.tvFan810FCH = Utils.findRequiredViewAsType(source, R.id.tv_fan_mode_810_fch, "field 'tvFan810FCH'", TextView.class);
    // Only a method is bound here, so there is no cast and no fragment field; the view goes
    // straight into viewModeLayout.
    view = Utils.findRequiredView(source, R.id.ll_mode_810_fch, "method 'onClick'");
    viewModeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fan_810_fch, "method 'onClick'");
    viewFanLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_program_810_fch, "method 'onClick'");
    viewProgramLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FCH810ControlFragment target = this.target;
    // A second call finds target already null and fails instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references into the view tree.
    target.llSubSetting810FCH = null;
    target.llModeEdit810FCH = null;
    target.llFanEdit810FCH = null;
    target.ivProgram810FCH = null;
    target.tvProgram810FCH = null;
    target.tvModeEditHeat810FCH = null;
    target.tvModeEditCool810FCH = null;
    target.tvModeEditWaterHeat810FCH = null;
    target.tvModeEditHybridHeat810FCH = null;
    target.tvFanEditAuto810FCH = null;
    target.tvFanEditHigh810FCH = null;
    target.tvFanEditMiddle810FCH = null;
    target.tvFanEditLow810FCH = null;
    target.ivMode810FCH = null;
    target.tvMode810FCH = null;
    target.ivFan810FCH = null;
    target.tvFan810FCH = null;

    // Each listener is removed before its reference is dropped; the listener captures target, so
    // removing it stops the view from keeping the fragment reachable.
    viewModeEditHeat.setOnClickListener(null);
    viewModeEditHeat = null;
    viewModeEditCool.setOnClickListener(null);
    viewModeEditCool = null;
    viewModeEditWaterHeat.setOnClickListener(null);
    viewModeEditWaterHeat = null;
    viewModeEditHybridHeat.setOnClickListener(null);
    viewModeEditHybridHeat = null;
    viewFanEditAuto.setOnClickListener(null);
    viewFanEditAuto = null;
    viewFanEditHigh.setOnClickListener(null);
    viewFanEditHigh = null;
    viewFanEditMiddle.setOnClickListener(null);
    viewFanEditMiddle = null;
    viewFanEditLow.setOnClickListener(null);
    viewFanEditLow = null;
    viewModeLayout.setOnClickListener(null);
    viewModeLayout = null;
    viewFanLayout.setOnClickListener(null);
    viewFanLayout = null;
    viewProgramLayout.setOnClickListener(null);
    viewProgramLayout = null;

    // The base bindings are released last, the reverse of the constructor, which bound them first.
    super.unbind();
  }
}
