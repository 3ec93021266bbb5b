/*
 * Shows controls for a T13 thermostat, built from a ControlThermostatInfo passed in through the
 * fragment arguments. newInstance stores the info in a Bundle, and onCreate reads it back into
 * controlInfo. Clicks bound on the energy and program rows reach OnClick, which first lets the
 * base class handle the click and then asks the presenter to open the matching screen.
 */
package com.talvefen.saswell.ui.fragment.control.thermostat;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.model.domain.ControlThermostatInfo;
import com.talvefen.saswell.ui.fragment.control.thermostat.base.BaseThermostatControlFragment;

import app.mvp.base.MvpPresenter;
import app.thermostat.device.DeviceHistoryController;
import app.thermostat.device.DeviceHistoryPresenter;
import app.thermostat.device.DeviceHistoryView;
import app.thermostat.control.ThermostatEnergyPresenter;

public class T13FHLControlFragment
    extends BaseThermostatControlFragment<DeviceHistoryPresenter, DeviceHistoryController>
    implements DeviceHistoryView {

  LinearLayout llSubSettingT13;

  public static T13FHLControlFragment newInstance(ControlThermostatInfo info) {
    Bundle bundle = new Bundle();
    // The key must match the one read in onCreate, or controlInfo stays unset.
    bundle.putSerializable("arg_thermostat_control", info);
    T13FHLControlFragment fragment = new T13FHLControlFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_device_control_old;
  }

  public void OnClick(View view) {
    // The base handler sees every click first, and ids not listed below need no further handling
    // here.
    super.onClick(view);

    switch (view.getId()) {
      case R.id.rl_energy_t13:
        presenter.openEnergy();
        break;
      case R.id.rl_program_t13:
        presenter.openProgram();
        break;
    }
  }

  // Supplies the presenter instance for this fragment
  @Override
  public MvpPresenter createPresenter() {
    return ThermostatEnergyPresenter.create();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = getArguments();
    if (bundle != null) {
      controlInfo = (ControlThermostatInfo) bundle.getSerializable("arg_thermostat_control");
    }
  }

  @Override
  public void showSubSettings() {
    // Relies on the view binding having already set llSubSettingT13.
    llSubSettingT13.setVisibility(View.VISIBLE);
  }
}
