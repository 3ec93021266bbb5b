/*
 * Adds the current-temperature block, the sub-setting panel and the history and program click rows
 * of SimpleGatewayThermostatControlFragment to the base control bindings. The super constructor
 * binds the base views before any of these. unbind reverses the order: it clears the two fragment
 * fields and both listeners, then hands over to super.unbind.
 */
package com.talvefen.saswell.ui.fragment.control.gateway;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.ui.fragment.control.base.BaseControlFragment_ViewBinding;

public class SimpleGatewayThermostatControlFragment_ViewBinding extends BaseControlFragment_ViewBinding {
  private SimpleGatewayThermostatControlFragment target;

  private View viewHistory;

  private View viewProgram;

  public SimpleGatewayThermostatControlFragment_ViewBinding(SimpleGatewayThermostatControlFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.llCurrentTemp = Utils.findRequiredViewAsType(source, R.id.ll_current_temp, "field 'llCurrentTemp'", LinearLayout.class);
    target.llSubSettingHeating = Utils.findRequiredViewAsType(source, R.id.ll_sub_setting_heating, "field 'llSubSettingHeating'", LinearLayout.class);
    // A missing history or program row throws with an onClick description; the row is kept only so
    // unbind can remove its listener.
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
    SimpleGatewayThermostatControlFragment target = this.target;
    // A second call throws before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCurrentTemp = null;
    target.llSubSettingHeating = null;

    viewHistory.setOnClickListener(null);
    viewHistory = null;
    viewProgram.setOnClickListener(null);
    viewProgram = null;

    // Base teardown runs after this class's own cleanup.
    super.unbind();
  }
}
