/*
 * Binds the energy fragment's title, total text, chart and mode selector, and routes clicks on the
 * title back button to its onClick. Unlike the control bindings, it has no base binding to chain
 * to. unbind only clears these fields and the one listener, and it throws if called a second time.
 */
package com.talvefen.saswell.ui.fragment.control.thermostat.energy;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.ui.view.EnergyChartView;

public class EnergyConsumptionFragment_ViewBinding implements Unbinder {
  private EnergyConsumptionFragment target;

  /**
   * Kept so unbind can detach the back button's listener, because the fragment has no field for
   * it.
   */
  private View viewTitleBack;

  public EnergyConsumptionFragment_ViewBinding(final EnergyConsumptionFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id or the view is not a TextView, and the quoted text names
    // the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvEnergyData = Utils.findRequiredViewAsType(source, R.id.tv_energy_data, "field 'tvEnergyData'", TextView.class);
    target.energyChartView = Utils.findRequiredViewAsType(source, R.id.energy_chart_view, "field 'energyChartView'", EnergyChartView.class);
    target.rgModeSelect = Utils.findRequiredViewAsType(source, R.id.rg_mode_select, "field 'rgModeSelect'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_title_back, "method 'onClick'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    EnergyConsumptionFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvTitle = null;
    target.tvEnergyData = null;
    target.energyChartView = null;
    target.rgModeSelect = null;

    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
  }
}
