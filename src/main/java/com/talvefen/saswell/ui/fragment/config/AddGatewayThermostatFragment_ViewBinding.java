package com.talvefen.saswell.ui.fragment.config;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.ui.view.ProgressButton;

/**
 * Binds the back and add buttons and routes both clicks to onClick; unbind() removes them all.
 */
public class AddGatewayThermostatFragment_ViewBinding implements Unbinder {
  private AddGatewayThermostatFragment target;

  private View btnTitleBackView;

  private View btnAddThermostatView;

  public AddGatewayThermostatFragment_ViewBinding(final AddGatewayThermostatFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_title_back, "field 'btnTitleBack' and method 'onClick'");
    target.btnTitleBack = Utils.castView(view, R.id.btn_title_back, "field 'btnTitleBack'", Button.class);
    btnTitleBackView = view;
    // Debouncing listeners stop rapid repeat taps from firing onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_thermostat, "field 'btnAddThermostat' and method 'onClick'");
    target.btnAddThermostat = Utils.castView(view, R.id.btn_add_thermostat, "field 'btnAddThermostat'", ProgressButton.class);
    btnAddThermostatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddGatewayThermostatFragment target = this.target;
    // Unbinding is allowed only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTitleBack = null;
    target.tvTitle = null;
    target.btnAddThermostat = null;

    // Listeners are removed so the views no longer hold on to the fragment after unbind.
    btnTitleBackView.setOnClickListener(null);
    btnTitleBackView = null;
    btnAddThermostatView.setOnClickListener(null);
    btnAddThermostatView = null;
  }
}
