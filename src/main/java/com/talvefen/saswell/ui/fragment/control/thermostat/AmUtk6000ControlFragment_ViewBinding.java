/*
 * Wires the AmUtk6000 control screen's views to its fragment, and removes that wiring again. The
 * constructor lets the base binding bind first. It then looks up each view by id, stores the typed
 * ones in the fragment's fields, and gives every clickable one a debouncing listener that forwards
 * to the fragment's single onClick, which tells them apart by view id. The clickable views are
 * also kept in fields here so that unbind can detach their listeners. unbind then nulls the
 * fragment's fields and hands over to the base binding last.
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
import com.talvefen.saswell.ui.view.SlideSwitchView;

public class AmUtk6000ControlFragment_ViewBinding extends BaseControlFragment_ViewBinding {
  /**
   * Set once by the constructor and cleared by unbind; a null here marks the binding as already
   * unbound.
   */
  private AmUtk6000ControlFragment target;

  /**
   * The clickable views are held here, not only on the fragment, because unbind must reach them to
   * remove their listeners; the three layout rows have no field on the fragment at all.
   */
  private View viewModeAuto;

  private View viewModeCool;

  private View viewModeOff;

  private View viewModeHeat;

  private View viewModeEmer;

  private View viewFanAuto;

  private View viewFanOn;

  private View viewModeLayout;

  private View viewFanLayout;

  private View viewProgramLayout;

  public AmUtk6000ControlFragment_ViewBinding(final AmUtk6000ControlFragment target, View source) {
    // The base binding runs first, so the base fragment's views are bound before this class binds
    // its own.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the layout lacks the
    // id or the view has another type, so a layout change that drops one of these views fails here
    // rather than later with a null.
    target.ivModeAmAhuUtk6000 = Utils.findRequiredViewAsType(source, R.id.iv_mode_am_ahu_utk_6000, "field 'ivModeAmAhuUtk6000'", ImageView.class);
    target.ivProgramAmAhuUtk6000 = Utils.findRequiredViewAsType(source, R.id.iv_program_am_ahu_utk_6000, "field 'ivProgramAmAhuUtk6000'", ImageView.class);
    target.tvProgramAmAhuUtk6000 = Utils.findRequiredViewAsType(source, R.id.tv_program_am_ahu_utk_6000, "field 'tvProgramAmAhuUtk6000'", TextView.class);
    target.llSubSettingAmUtk6000 = Utils.findRequiredViewAsType(source, R.id.ll_sub_setting_am_utk_6000, "field 'llSubSettingAmUtk6000'", LinearLayout.class);
    // view is reused for each clickable lookup, and each result is copied into its own field
    // before the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_mode_auto_am_ahu_utk_6000, "field 'tvModeAutoAmAhuUtk6000' and method 'onClick'");
    target.tvModeAutoAmAhuUtk6000 = Utils.castView(view, R.id.tv_mode_auto_am_ahu_utk_6000, "field 'tvModeAutoAmAhuUtk6000'", TextView.class);
    viewModeAuto = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous click's
    // re-enable has run on the main thread, so a fast double tap reaches onClick once; all ten
    // listeners forward to the same target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mode_cool_am_ahu_utk_6000, "field 'tvModeCoolAmAhuUtk6000' and method 'onClick'");
    target.tvModeCoolAmAhuUtk6000 = Utils.castView(view, R.id.tv_mode_cool_am_ahu_utk_6000, "field 'tvModeCoolAmAhuUtk6000'", TextView.class);
    viewModeCool = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mode_off_am_ahu_utk_6000, "field 'tvModeOffAmAhuUtk6000' and method 'onClick'");
    target.tvModeOffAmAhuUtk6000 = Utils.castView(view, R.id.tv_mode_off_am_ahu_utk_6000, "field 'tvModeOffAmAhuUtk6000'", TextView.class);
    viewModeOff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mode_heat_am_ahu_utk_6000, "field 'tvModeHeatAmAhuUtk6000' and method 'onClick'");
    target.tvModeHeatAmAhuUtk6000 = Utils.castView(view, R.id.tv_mode_heat_am_ahu_utk_6000, "field 'tvModeHeatAmAhuUtk6000'", TextView.class);
    viewModeHeat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mode_emer_am_ahu_utk_6000, "field 'tvModeEmerAmAhuUtk6000' and method 'onClick'");
    target.tvModeEmerAmAhuUtk6000 = Utils.castView(view, R.id.tv_mode_emer_am_ahu_utk_6000, "field 'tvModeEmerAmAhuUtk6000'", TextView.class);
    viewModeEmer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llModeEditAmAhuUtk6000 = Utils.findRequiredViewAsType(source, R.id.ll_mode_edit_am_ahu_utk_6000, "field 'llModeEditAmAhuUtk6000'", LinearLayout.class);
    target.llFanEditAmAhuUtk6000 = Utils.findRequiredViewAsType(source, R.id.ll_fan_edit_am_ahu_utk_6000, "field 'llFanEditAmAhuUtk6000'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_fan_auto_am_ahu_utk_6000, "field 'tvFanAutoAmAhuUtk6000' and method 'onClick'");
    target.tvFanAutoAmAhuUtk6000 = Utils.castView(view, R.id.tv_fan_auto_am_ahu_utk_6000, "field 'tvFanAutoAmAhuUtk6000'", TextView.class);
    viewFanAuto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fan_on_am_ahu_utk_6000, "field 'tvFanOnAmAhuUtk6000' and method 'onClick'");
    target.tvFanOnAmAhuUtk6000 = Utils.castView(view, R.id.tv_fan_on_am_ahu_utk_6000, "field 'tvFanOnAmAhuUtk6000'", TextView.class);
    viewFanOn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvRunMode = Utils.findRequiredViewAsType(source, R.id.tv_run_mode, "field 'tvRunMode'", TextView.class);
    target.slideSwitchView = Utils.findRequiredViewAsType(source, R.id.slide_switch_view, "field 'slideSwitchView'", SlideSwitchView.class);
    // These three rows are looked up only to attach a listener, so the description names the
    // method alone and no fragment field receives them.
    view = Utils.findRequiredView(source, R.id.ll_mode_am_ahu_utk_6000, "method 'onClick'");
    viewModeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fan_am_ahu_utk_6000, "method 'onClick'");
    viewFanLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_program_am_ahu_utk_6000, "method 'onClick'");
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
    AmUtk6000ControlFragment target = this.target;
    // A second unbind call throws here instead of going on, since target and the view fields were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the rest, so the binding already counts as unbound while the fields
    // below are being released.
    this.target = null;

    target.ivModeAmAhuUtk6000 = null;
    target.ivProgramAmAhuUtk6000 = null;
    target.tvProgramAmAhuUtk6000 = null;
    target.llSubSettingAmUtk6000 = null;
    target.tvModeAutoAmAhuUtk6000 = null;
    target.tvModeCoolAmAhuUtk6000 = null;
    target.tvModeOffAmAhuUtk6000 = null;
    target.tvModeHeatAmAhuUtk6000 = null;
    target.tvModeEmerAmAhuUtk6000 = null;
    target.llModeEditAmAhuUtk6000 = null;
    target.llFanEditAmAhuUtk6000 = null;
    target.tvFanAutoAmAhuUtk6000 = null;
    target.tvFanOnAmAhuUtk6000 = null;
    target.tvRunMode = null;
    target.slideSwitchView = null;

    // Removing each listener drops the anonymous listener's reference to the fragment, which the
    // view would otherwise keep holding.
    viewModeAuto.setOnClickListener(null);
    viewModeAuto = null;
    viewModeCool.setOnClickListener(null);
    viewModeCool = null;
    viewModeOff.setOnClickListener(null);
    viewModeOff = null;
    viewModeHeat.setOnClickListener(null);
    viewModeHeat = null;
    viewModeEmer.setOnClickListener(null);
    viewModeEmer = null;
    viewFanAuto.setOnClickListener(null);
    viewFanAuto = null;
    viewFanOn.setOnClickListener(null);
    viewFanOn = null;
    viewModeLayout.setOnClickListener(null);
    viewModeLayout = null;
    viewFanLayout.setOnClickListener(null);
    viewFanLayout = null;
    viewProgramLayout.setOnClickListener(null);
    viewProgramLayout = null;

    // The base binding unbinds last, after this class has released its own fields and listeners.
    super.unbind();
  }
}
