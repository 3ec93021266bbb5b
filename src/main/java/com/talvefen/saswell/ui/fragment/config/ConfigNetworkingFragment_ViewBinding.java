/*
 * Wires ConfigNetworkingFragment's views by id; ButterKnife.bind in BaseFragment.onViewCreated
 * creates it, and onDestroyView calls unbind. Nine views are stored in the fragment's fields. The
 * three action buttons and the back button send clicks to onClick, and the checkbox sends its
 * state to onCheckedChanged. The private View fields keep the views that carry listeners, so
 * unbind can clear them after it has nulled the fragment's fields.
 */
package com.talvefen.saswell.ui.fragment.config;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvefen.saswell.e.smart.R;

/**
 * Binds the fields, the four click targets and the show-password checkbox to the fragment;
 * unbind() removes them all.
 */
public class ConfigNetworkingFragment_ViewBinding implements Unbinder {
  /**
   * Non-null exactly while bound; unbind uses it to refuse a second call.
   */
  private ConfigNetworkingFragment target;

  private View btnConfigWifiView;

  private View btnEnjoyView;

  private View btnServerRetryView;

  private View cbShowPasswordView;

  private View btnTitleBackView;

  public ConfigNetworkingFragment_ViewBinding(final ConfigNetworkingFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, naming the field, if the id is missing or the view has another
    // type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etWifiSsid = Utils.findRequiredViewAsType(source, R.id.et_wifi_ssid, "field 'etWifiSsid'", EditText.class);
    target.etWifiPassword = Utils.findRequiredViewAsType(source, R.id.et_wifi_password, "field 'etWifiPassword'", EditText.class);
    // One lookup serves both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.btn_config_wifi, "field 'btnConfigWifi' and method 'onClick'");
    target.btnConfigWifi = Utils.castView(view, R.id.btn_config_wifi, "field 'btnConfigWifi'", Button.class);
    btnConfigWifiView = view;
    // The debouncing listener ignores further clicks until a reset posted to the main thread has
    // run, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The enjoy and retry clicks also go to onClick, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.btn_enjoy, "field 'btnEnjoy' and method 'onClick'");
    target.btnEnjoy = Utils.castView(view, R.id.btn_enjoy, "field 'btnEnjoy'", Button.class);
    btnEnjoyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llConfig = Utils.findRequiredViewAsType(source, R.id.ll_config, "field 'llConfig'", LinearLayout.class);
    target.llConnectSuccessful = Utils.findRequiredViewAsType(source, R.id.ll_connect_successful, "field 'llConnectSuccessful'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_server_retry, "field 'btnServerRetry' and method 'onClick'");
    target.btnServerRetry = Utils.castView(view, R.id.btn_server_retry, "field 'btnServerRetry'", Button.class);
    btnServerRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llConnectFailed = Utils.findRequiredViewAsType(source, R.id.ll_connect_failed, "field 'llConnectFailed'", LinearLayout.class);
    // The checkbox change goes to onCheckedChanged, which passes the checked state on to the
    // presenter.
    view = Utils.findRequiredView(source, R.id.cb_show_password, "method 'onCheckedChanged'");
    cbShowPasswordView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChanged(isChecked);
      }
    });
    // The back button is bound only for clicks, with no field, which is why unbind() clears no field
    // for it.
    view = Utils.findRequiredView(source, R.id.btn_title_back, "method 'onClick'");
    btnTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ConfigNetworkingFragment target = this.target;
    // target is cleared before anything else, so a later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views after its view is destroyed.
    target.tvTitle = null;
    target.etWifiSsid = null;
    target.etWifiPassword = null;
    target.btnConfigWifi = null;
    target.btnEnjoy = null;
    target.llConfig = null;
    target.llConnectSuccessful = null;
    target.btnServerRetry = null;
    target.llConnectFailed = null;

    // Clearing the listeners stops the views from calling back into the fragment.
    btnConfigWifiView.setOnClickListener(null);
    btnConfigWifiView = null;
    btnEnjoyView.setOnClickListener(null);
    btnEnjoyView = null;
    btnServerRetryView.setOnClickListener(null);
    btnServerRetryView = null;
    ((CompoundButton) cbShowPasswordView).setOnCheckedChangeListener(null);
    cbShowPasswordView = null;
    btnTitleBackView.setOnClickListener(null);
    btnTitleBackView = null;
  }
}
