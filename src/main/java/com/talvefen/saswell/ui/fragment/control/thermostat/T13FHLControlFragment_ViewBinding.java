/*
 * Binds the T13 fragment's sub-setting container and sends clicks on the energy and program rows
 * to its OnClick, after the base control binding has done its part. unbind clears the field,
 * removes both listeners and then calls the base unbind, and a second call throws.
 */
package com.talvefen.saswell.ui.fragment.control.thermostat;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.ui.fragment.control.base.BaseControlFragment_ViewBinding;

public class T13FHLControlFragment_ViewBinding extends BaseControlFragment_ViewBinding {
  private T13FHLControlFragment target;

  /**
   * Kept only so unbind can remove the listeners, because the fragment holds no fields for these
   * rows.
   */
  private View viewEnergy;

  private View viewProgram;

  public T13FHLControlFragment_ViewBinding(final T13FHLControlFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.llSubSettingT13 = Utils.findRequiredViewAsType(source, R.id.ll_sub_setting_t13, "field 'llSubSettingT13'", LinearLayout.class);
    // Throws if the layout has no view with this id, and the quoted text names the handler in that
    // error.
    view = Utils.findRequiredView(source, R.id.rl_energy_t13, "method 'OnClick'");
    viewEnergy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_program_t13, "method 'OnClick'");
    viewProgram = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    T13FHLControlFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.llSubSettingT13 = null;

    viewEnergy.setOnClickListener(null);
    viewEnergy = null;
    // Both listeners are removed before the base unbind so neither row keeps a reference to the
    // fragment.
    viewProgram.setOnClickListener(null);
    viewProgram = null;

    super.unbind();
  }
}
