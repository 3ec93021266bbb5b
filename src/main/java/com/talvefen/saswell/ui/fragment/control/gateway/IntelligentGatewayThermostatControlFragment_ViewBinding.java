/*
 * Binds the sub-setting panel and the history and program rows of
 * IntelligentGatewayThermostatControlFragment on top of the base control bindings. The super
 * constructor binds the base views first. unbind clears this class's field and listeners and then
 * calls super.unbind, so the base teardown runs last.
 */
package com.talvefen.saswell.ui.fragment.control.gateway;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.ui.fragment.control.base.BaseControlFragment_ViewBinding;

public class IntelligentGatewayThermostatControlFragment_ViewBinding extends BaseControlFragment_ViewBinding {
  /**
   * Separate from the base binding's own target, so each level can detect a repeated unbind.
   */
  private IntelligentGatewayThermostatControlFragment target;

  private View viewHistory;

  private View viewProgram;

  public IntelligentGatewayThermostatControlFragment_ViewBinding(IntelligentGatewayThermostatControlFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.llSubSettingHeating = Utils.findRequiredViewAsType(source, R.id.ll_sub_setting_heating, "field 'llSubSettingHeating'", LinearLayout.class);
    // These rows are bound only for their click; their error text names onClick, and no fragment
    // field receives them.
    view = Utils.findRequiredView(source, R.id.rl_histroy, "method 'onClick'");
    viewHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_program, "method 'onClick'");
    viewProgram = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    IntelligentGatewayThermostatControlFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSubSettingHeating = null;

    viewHistory.setOnClickListener(null);
    viewHistory = null;
    viewProgram.setOnClickListener(null);
    viewProgram = null;

    // Runs last, and the base unbind then makes its own already-cleared check.
    super.unbind();
  }
}
