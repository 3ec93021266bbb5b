/*
 * Wi-Fi setup screen: the user enters the router SSID and password, and the config button hands
 * them to the presenter's connectDevice. showConnectSuccess or showConnectFailed then hides the
 * config panel and shows the matching result panel. A ConfigNetwrokingInfo in the arguments
 * supplies the token, a default router SSID and the device SSID. The router getters prefer values
 * saved in the "config" preferences. onResume asks the presenter to show the saved router each
 * time, and the progress dialog is built on the first showProgress.
 */
package com.talvefen.saswell.ui.fragment.config;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.model.domain.ConfigNetwrokingInfo;
import com.talvefen.saswell.ui.fragment.base.BaseFragment;

import app.device.thermostat.ThermostatDetailView;
import app.device.thermostat.ThermostatSettingPresenter;
import app.device.thermostat.ThermostatSettingView;
import app.mvp.base.MvpPresenter;
import app.device.setup.WifiSetupPresenter;
import app.util.ResourceUtils;

public class ConfigNetworkingFragment
        extends BaseFragment<ThermostatSettingPresenter, ThermostatSettingView>
        implements ThermostatDetailView {
    TextView tvTitle;
    EditText etWifiSsid;
    EditText etWifiPassword;
    Button btnConfigWifi;
    Button btnEnjoy;
    LinearLayout llConfig;
    LinearLayout llConnectSuccessful;
    Button btnServerRetry;
    LinearLayout llConnectFailed;
    /**
     * Null until the first showProgress; setProgress and hideProgress must not be called before
     * it.
     */
    private ProgressDialog progressDialog;

    private ConfigNetwrokingInfo networkingInfo;

    public static ConfigNetworkingFragment newInstance(ConfigNetwrokingInfo info) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("arg_config_device_networking", info);

        ConfigNetworkingFragment fragment = new ConfigNetworkingFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_config_networking;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_config_wifi:
                // Both values are trimmed here, while getRouterPassword reads the field untrimmed.
                String ssid = etWifiSsid.getText().toString().trim();
                String pwd = etWifiPassword.getText().toString().trim();
                presenter.connectDevice(ssid, pwd);
                break;

            // All three exits, including the retry button on the failure panel, lead back to the
            // device list.
            case R.id.btn_enjoy:
            case R.id.btn_server_retry:
            case R.id.btn_title_back:
                presenter.backToDeviceList();
                break;
        }
    }

    @Override
    public MvpPresenter createPresenter() {
        return WifiSetupPresenter.newInstance();
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        tvTitle.setText(ResourceUtils.getString(R.string.start_config));
    }

    /**
     * Called by the binding's checkbox listener; the field changes only when hidePassword or
     * showPassword is called.
     */
    public void onCheckedChanged(boolean checked) {
        presenter.setPasswordVisible(checked);
    }

    @Override
    public void hidePassword() {
        etWifiPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    @Override
    public void showPassword() {
        // This method hides only carriage returns, so the password shows as plain text.
        etWifiPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Left null if the key is missing; the getters that read networkingInfo would then
            // throw.
            networkingInfo = (ConfigNetwrokingInfo) bundle.getSerializable("arg_config_device_networking");
        }
    }

    @Override
    public void setProgress(int progress) {
        progressDialog.setProgress(progress);
    }

    @Override
    public String getToken() {
        return networkingInfo.token;
    }

    @Override
    public String getRouterSsid() {
        SharedPreferences cached = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
        String ssid = cached.getString("routerSsid", "");

        // A saved empty string counts the same as none, for example a stored "" returns the
        // argument's SSID.
        if ("".equals(ssid)) return networkingInfo.routerSsid;
        return ssid;
    }

    @Override
    public String getRouterPassword() {
        SharedPreferences cached = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
        String pwd = cached.getString("routerPassword", "");

        // Falls back to what is typed, untrimmed, when nothing non-empty is saved.
        if ("".equals(pwd)) return etWifiPassword.getText().toString();
        return pwd;
    }

    @Override
    public String getDeviceSsid() {
        return networkingInfo.deviceSsid;
    }

    @Override
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage(getString(R.string.add_dialog_text));
            // With a maximum of 100, setProgress values are read as percent.
            progressDialog.setMax(100);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // Neither back nor an outside touch can close it while setup runs; only hideProgress
            // does.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        // Later calls show the same dialog again, keeping its last progress.
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        progressDialog.dismiss();
    }

    @Override
    public void showConnectFailed() {
        llConfig.setVisibility(View.GONE);
        llConnectFailed.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRouterSsid(String ssid) {
        etWifiSsid.setText(ssid);
    }

    @Override
    public void showRouterPassword(String password) {
        etWifiPassword.setText(password);
    }

    @Override
    public void showConnectSuccess() {
        llConfig.setVisibility(View.GONE);
        llConnectSuccessful.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        // Runs on every resume, not only the first.
        presenter.showSavedRouter();
        super.onResume();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Always returns true, so the activity's press-twice exit never runs from this screen.
        presenter.backToDeviceList();
        return true;
    }
}
