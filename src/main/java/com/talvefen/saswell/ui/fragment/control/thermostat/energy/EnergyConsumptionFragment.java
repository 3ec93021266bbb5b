package com.talvefen.saswell.ui.fragment.control.thermostat.energy;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.model.domain.EnergyInfo;
import com.talvefen.saswell.ui.fragment.base.BaseFragment;
import com.talvefen.saswell.ui.view.EnergyChartView;

import app.mvp.base.MvpPresenter;
import app.control.wifi.base.EnergyBasePresenter;
import app.control.wifi.base.WifiConfigDialogView;
import app.control.wifi.base.WifiConfigView;
import app.energy.presenter.EnergyPresenter;

import manager.device.control.ControlManager;

/**
 * Shows energy consumption with day, week and month views. The network mode, token and device id
 * all come from the EnergyInfo passed to newInstance.
 */
public class EnergyConsumptionFragment
    extends BaseFragment<EnergyBasePresenter, WifiConfigView>
    implements WifiConfigDialogView {
  TextView tvTitle;
  TextView tvEnergyData;
  EnergyChartView energyChartView;
  RadioGroup rgModeSelect;

  private EnergyInfo energyInfo;

  public static EnergyConsumptionFragment newInstance(EnergyInfo info) {
    Bundle args = new Bundle();
    args.putSerializable("arg_thermostat_energy_control", info);
    EnergyConsumptionFragment fragment = new EnergyConsumptionFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onResume() {
    super.onResume();
    // The data is reloaded on every resume, not only on first creation.
    presenter.reload();
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_energy_consumption;
  }

  // Supplies the presenter instance for this fragment
  @Override
  public MvpPresenter detach() {
    return EnergyPresenter.create();
  }

  @Override
  public void initViews(View view, Bundle savedInstanceState) {
    rgModeSelect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        // An id other than the three buttons is ignored.
        switch (checkId) {
          case R.id.rb_day:
            presenter.showDay();
            break;
          case R.id.rb_week:
            presenter.showWeek();
            break;
          case R.id.rb_month:
            presenter.showMonth();
            break;
        }
      }
    });

    // The chart reports its data back through the presenter, not straight to the views.
    energyChartView.setOnEnergetDataListener(new EnergyChartView.DataListener() {
      @Override
      public void onDataReady(String values) {
        presenter.onEnergyData(values);
      }
    });
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = getArguments();
    // Without arguments energyInfo stays null, and the getters below would then throw
    // NullPointerException.
    if (bundle != null) {
      energyInfo = (EnergyInfo) bundle.getSerializable("arg_thermostat_energy_control");
    }
  }

  @Override
  public void showStatusMessage(String message) {
    tvTitle.setText(message);
  }

  @Override
  public ControlManager.NetworkMode getNetworkMode() {
    return energyInfo.networkMode;
  }

  @Override
  public Activity getHostActivity() {
    return activity;
  }

  @Override
  public String getToken() {
    return energyInfo.token;
  }

  public void onClick(View button) {
    if (button.getId() == R.id.btn_title_back) {
      popFragment();
    }
  }

  @Override
  public String getSsid() {
    // The SSID reported to the presenter is the device id from EnergyInfo.
    return energyInfo.deviceId;
  }

  @Override
  public void setSsid(String chartData) {
    // The value passed in is used as chart data.
    energyChartView.setData(chartData);
  }

  @Override
  public void setPassword(String total) {
    tvEnergyData.setText(total);
  }
}
