/*
 * Binds the program-editing screen's views from an inflated layout into a BaseProgramFragment and
 * sends their clicks to its onClick. The constructor fills the fragment's fields. Views that must
 * exist are looked up with findRequiredView or findRequiredViewAsType, which throw if the id is
 * absent or of the wrong class. Five click targets are looked up with findViewById and are wired
 * only when present. Every clickable view is also kept in a private field so unbind can detach its
 * listener, and unbind must follow the constructor and may run only once.
 */
package com.talvefen.saswell.ui.fragment.control.base;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.ui.view.PickerView;

/**
 * Holds the fragment and each clicked view between construction and unbind; all listeners call the
 * same target.onClick, so the fragment tells clicks apart by the clicked view's id.
 */
public class BaseProgramFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind; unbind treats null here as a sign that it already
   * ran.
   */
  private BaseProgramFragment target;

  /**
   * Kept only so unbind can remove the click listener of the first program row; the sibling fields
   * below serve the same purpose for the other rows and buttons.
   */
  private View viewProgram1;

  private View viewProgram2;

  private View viewProgram3;

  private View viewProgram4;

  private View viewProgram5;

  private View viewProgram6;

  private View viewSubmit;

  /**
   * This field and the four after it stay null when the layout lacks the matching view, so unbind
   * checks each one before use.
   */
  private View viewTitleBack;

  private View viewProgramSwitch;

  private View viewTemperatureAdd;

  private View viewTemperatureMin;

  private View viewProgramMode;

  /**
   * Expects the root view of the fragment's inflated layout; a required lookup throws
   * IllegalStateException naming the field in its quoted text when the id is missing or of the
   * wrong class, so a layout without any of these views fails here rather than on later use.
   */
  public BaseProgramFragment_ViewBinding(final BaseProgramFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: its raw View is stored in a holder field for unbind, while
    // the cast copy goes to the fragment.
    View view;
    // These views are looked up and cast in one call and get no listener.
    target.llProgramContent = Utils.findRequiredViewAsType(source, R.id.ll_program_content, "field 'llProgramContent'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.cbProgramSwitch = Utils.findRequiredViewAsType(source, R.id.cb_program_switch, "field 'cbProgramSwitch'", CheckBox.class);
    target.ivTimePeriod = Utils.findRequiredViewAsType(source, R.id.iv_time_level, "field 'ivTimePeriod'", ImageView.class);
    target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
    target.rlSetTemp = Utils.findRequiredViewAsType(source, R.id.rl_set_temp, "field 'rlSetTemp'", RelativeLayout.class);
    target.ivTemperatureUnit = Utils.findRequiredViewAsType(source, R.id.iv_temperature_unit, "field 'ivTemperatureUnit'", ImageView.class);
    target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time_1, "field 'tvTime1'", TextView.class);
    target.tvTemp1 = Utils.findRequiredViewAsType(source, R.id.tv_temp_1, "field 'tvTemp1'", TextView.class);
    target.ivTemp1 = Utils.findRequiredViewAsType(source, R.id.iv_temp_1, "field 'ivTemp1'", ImageView.class);
    target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time_2, "field 'tvTime2'", TextView.class);
    target.tvTemp2 = Utils.findRequiredViewAsType(source, R.id.tv_temp_2, "field 'tvTemp2'", TextView.class);
    target.ivTemp2 = Utils.findRequiredViewAsType(source, R.id.iv_temp_2, "field 'ivTemp2'", ImageView.class);
    target.tvTime3 = Utils.findRequiredViewAsType(source, R.id.tv_time_3, "field 'tvTime3'", TextView.class);
    target.tvTemp3 = Utils.findRequiredViewAsType(source, R.id.tv_temp_3, "field 'tvTemp3'", TextView.class);
    target.ivTemp3 = Utils.findRequiredViewAsType(source, R.id.iv_temp_3, "field 'ivTemp3'", ImageView.class);
    target.tvTime4 = Utils.findRequiredViewAsType(source, R.id.tv_time_4, "field 'tvTime4'", TextView.class);
    target.tvTemp4 = Utils.findRequiredViewAsType(source, R.id.tv_temp_4, "field 'tvTemp4'", TextView.class);
    target.ivTemp4 = Utils.findRequiredViewAsType(source, R.id.iv_temp_4, "field 'ivTemp4'", ImageView.class);
    target.tvTime5 = Utils.findRequiredViewAsType(source, R.id.tv_time_5, "field 'tvTime5'", TextView.class);
    target.tvTemp5 = Utils.findRequiredViewAsType(source, R.id.tv_temp_5, "field 'tvTemp5'", TextView.class);
    target.ivTemp5 = Utils.findRequiredViewAsType(source, R.id.iv_temp_5, "field 'ivTemp5'", ImageView.class);
    target.tvTime6 = Utils.findRequiredViewAsType(source, R.id.tv_time_6, "field 'tvTime6'", TextView.class);
    target.tvTemp6 = Utils.findRequiredViewAsType(source, R.id.tv_temp_6, "field 'tvTemp6'", TextView.class);
    target.ivTemp6 = Utils.findRequiredViewAsType(source, R.id.iv_temp_6, "field 'ivTemp6'", ImageView.class);
    // Clickable program rows take two steps: findRequiredView gets the raw View, then castView
    // checks that it is a LinearLayout before the fragment field is assigned.
    view = Utils.findRequiredView(source, R.id.ll_program_1, "field 'llProgram1'");
    target.llProgram1 = Utils.castView(view, R.id.ll_program_1, "field 'llProgram1'", LinearLayout.class);
    this.viewProgram1 = view;
    // DebouncingOnClickListener drops further clicks on any view that uses it until the main
    // thread has run its re-enable step, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Rows 2 to 6 repeat the row 1 pattern, each with its own id and holder field.
    view = Utils.findRequiredView(source, R.id.ll_program_2, "field 'llProgram2'");
    target.llProgram2 = Utils.castView(view, R.id.ll_program_2, "field 'llProgram2'", LinearLayout.class);
    this.viewProgram2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_program_3, "field 'llProgram3'");
    target.llProgram3 = Utils.castView(view, R.id.ll_program_3, "field 'llProgram3'", LinearLayout.class);
    this.viewProgram3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_program_4, "field 'llProgram4'");
    target.llProgram4 = Utils.castView(view, R.id.ll_program_4, "field 'llProgram4'", LinearLayout.class);
    this.viewProgram4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_program_5, "field 'llProgram5'");
    target.llProgram5 = Utils.castView(view, R.id.ll_program_5, "field 'llProgram5'", LinearLayout.class);
    this.viewProgram5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_program_6, "field 'llProgram6'");
    target.llProgram6 = Utils.castView(view, R.id.ll_program_6, "field 'llProgram6'", LinearLayout.class);
    this.viewProgram6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvProgramIsClose = Utils.findRequiredViewAsType(source, R.id.tv_program_is_close, "field 'tvProgramIsClose'", TextView.class);
    target.pvHour = Utils.findRequiredViewAsType(source, R.id.pv_hour, "field 'pvHour'", PickerView.class);
    target.pvMin = Utils.findRequiredViewAsType(source, R.id.pv_min, "field 'pvMin'", PickerView.class);
    // The submit button follows the same pattern, and its click also goes to target.onClick.
    view = Utils.findRequiredView(source, R.id.submit, "field 'btnSubmit'");
    target.btnSubmit = Utils.castView(view, R.id.submit, "field 'btnSubmit'", Button.class);
    this.viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The seven radio buttons are bound without listeners; reading or changing their checked state
    // is left to the fragment.
    target.rb71Mode = Utils.findRequiredViewAsType(source, R.id.rb_7_1_mode, "field 'rb71Mode'", RadioButton.class);
    target.rb72Mode = Utils.findRequiredViewAsType(source, R.id.rb_7_2_mode, "field 'rb72Mode'", RadioButton.class);
    target.rb73Mode = Utils.findRequiredViewAsType(source, R.id.rb_7_3_mode, "field 'rb73Mode'", RadioButton.class);
    target.rb74Mode = Utils.findRequiredViewAsType(source, R.id.rb_7_4_mode, "field 'rb74Mode'", RadioButton.class);
    target.rb75Mode = Utils.findRequiredViewAsType(source, R.id.rb_7_5_mode, "field 'rb75Mode'", RadioButton.class);
    target.rb76Mode = Utils.findRequiredViewAsType(source, R.id.rb_7_6_mode, "field 'rb76Mode'", RadioButton.class);
    target.rb77Mode = Utils.findRequiredViewAsType(source, R.id.rb_7_7_mode, "field 'rb77Mode'", RadioButton.class);
    // Optional views: findViewById returns null when this layout has no such id, and then no
    // listener is set and the holder field stays null instead of throwing.
    view = source.findViewById(R.id.btn_title_back);
    if (view != null) {
      this.viewTitleBack = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    }
    view = source.findViewById(R.id.rl_program_switch);
    if (view != null) {
      this.viewProgramSwitch = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    }
    view = source.findViewById(R.id.btn_temperature_add);
    if (view != null) {
      this.viewTemperatureAdd = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    }
    view = source.findViewById(R.id.btn_temperature_min);
    if (view != null) {
      this.viewTemperatureMin = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    }
    view = source.findViewById(R.id.tv_program_mode);
    if (view != null) {
      this.viewProgramMode = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    }
  }

  /**
   * Clears the bindings in a fixed order: it takes and nulls target first so a second call throws,
   * then nulls every fragment field, then detaches the listeners.
   */
  @Override
  public void unbind() {
    BaseProgramFragment target = this.target;
    // Calling unbind a second time fails here before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, fragment code that reads any of these view fields gets null and would throw
    // NullPointerException on use.
    target.llProgramContent = null;
    target.tvTitle = null;
    target.cbProgramSwitch = null;
    target.ivTimePeriod = null;
    target.tvTemperature = null;
    target.rlSetTemp = null;
    target.ivTemperatureUnit = null;
    target.tvTime1 = null;
    target.tvTemp1 = null;
    target.ivTemp1 = null;
    target.tvTime2 = null;
    target.tvTemp2 = null;
    target.ivTemp2 = null;
    target.tvTime3 = null;
    target.tvTemp3 = null;
    target.ivTemp3 = null;
    target.tvTime4 = null;
    target.tvTemp4 = null;
    target.ivTemp4 = null;
    target.tvTime5 = null;
    target.tvTemp5 = null;
    target.ivTemp5 = null;
    target.tvTime6 = null;
    target.tvTemp6 = null;
    target.ivTemp6 = null;
    target.llProgram1 = null;
    target.llProgram2 = null;
    target.llProgram3 = null;
    target.llProgram4 = null;
    target.llProgram5 = null;
    target.llProgram6 = null;
    target.tvProgramIsClose = null;
    target.pvHour = null;
    target.pvMin = null;
    target.btnSubmit = null;
    target.rb71Mode = null;
    target.rb72Mode = null;
    target.rb73Mode = null;
    target.rb74Mode = null;
    target.rb75Mode = null;
    target.rb76Mode = null;
    target.rb77Mode = null;

    // The required holders need no null check because the constructor either assigned them or
    // threw.
    viewProgram1.setOnClickListener(null);
    viewProgram1 = null;
    viewProgram2.setOnClickListener(null);
    viewProgram2 = null;
    viewProgram3.setOnClickListener(null);
    viewProgram3 = null;
    viewProgram4.setOnClickListener(null);
    viewProgram4 = null;
    viewProgram5.setOnClickListener(null);
    viewProgram5 = null;
    viewProgram6.setOnClickListener(null);
    viewProgram6 = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    // The optional holders may be null when the layout lacked that view, so each one is checked
    // first.
    if (viewTitleBack != null) {
      viewTitleBack.setOnClickListener(null);
      viewTitleBack = null;
    }
    if (viewProgramSwitch != null) {
      viewProgramSwitch.setOnClickListener(null);
      viewProgramSwitch = null;
    }
    if (viewTemperatureAdd != null) {
      viewTemperatureAdd.setOnClickListener(null);
      viewTemperatureAdd = null;
    }
    if (viewTemperatureMin != null) {
      viewTemperatureMin.setOnClickListener(null);
      viewTemperatureMin = null;
    }
    if (viewProgramMode != null) {
      viewProgramMode.setOnClickListener(null);
      viewProgramMode = null;
    }
  }
}
