package com.talvefen.saswell.ui.fragment.config;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.model.domain.ConfigNetwrokingInfo;
import com.talvefen.saswell.ui.fragment.base.BaseFragment;

import app.mvp.base.MvpPresenter;

import app.util.ResourceUtils;
import app.util.ToastUtil;
import app.util.WifiUtils;

import manager.device.control.ControlManager;

/**
 * Screen shown before device search: checks location permission, sends the user to Wi-Fi settings,
 * and on return moves to networking setup once the phone is joined to a device access point.
 */
public class ConfigTipsFragment extends BaseFragment {


    TextView tvTitle;
    private static final String ARG_FIND_SSID_NETWORK_MODE = "arg_find_ssid_network_mode";
    private static final String ARG_TOKEN = "arg_token";

    /**
     * Router SSID captured when the search button is pressed; read back in onResume only while
     * hasSsid is true.
     */
    String ssid;
    boolean hasSsid = false;
    private ControlManager.NetworkMode mode;

    /**
     * Stores the mode and token in the arguments bundle so they are still there when the fragment
     * is recreated; onCreate reads them back.
     */
    public static ConfigTipsFragment newInstance(ControlManager.NetworkMode mode, String token) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_FIND_SSID_NETWORK_MODE, mode);
        args.putString(ARG_TOKEN, token);
        ConfigTipsFragment fragment = new ConfigTipsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_config_tips;
    }


    @Override
    public MvpPresenter detach() {
        return null;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {

        tvTitle.setText(ResourceUtils.getString(R.string.search_device));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mode = (ControlManager.NetworkMode) args.getSerializable(ARG_FIND_SSID_NETWORK_MODE);
            token = args.getString(ARG_TOKEN);
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_find_device:
                checkPermission();
                break;
            case R.id.btn_title_back:
                pop();
                break;
            default:
                break;
        }
    }

    /**
     * Below API 23 the permission is granted at install, so the Wi-Fi branch runs at once.
     */
    private void checkPermission() {
        //判断系统版本是否为6.0及以上, 判断位置权限是否有权限
        int hasLocationPermission = Build.VERSION.SDK_INT >= 23
                ? ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                : PackageManager.PERMISSION_GRANTED;
        if (hasLocationPermission != PackageManager.PERMISSION_GRANTED) { //没有该权限
            ToastUtil.show(getActivity(), ResourceUtils.getString(R.string.no_authority), Toast.LENGTH_SHORT);
            //判断是否需要显示一个申请权限的提示对话框
            boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
            if (showRationale) {    //需要展示提示窗
                ToastUtil.show(getActivity(), ResourceUtils.getString(R.string.no_authority), Toast.LENGTH_SHORT);
            }
            //申请权限
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
        } else {//有该权限
            Log.i(tag, "checkPermission: 已经授权！");
            // The connected SSID is remembered before leaving for Wi-Fi settings, because
            // after the user switches to the device hotspot the phone no longer reports the
            // router's name.
            WifiManager wifiManager = (WifiManager) getActivity().getSystemService(Context.WIFI_SERVICE);
            if (WifiUtils.isWifiConnected(getActivity())) {
                ssid = WifiUtils.getSsid(getActivity());
                Log.e("SsidId信息", ssid);
                hasSsid = true;
            } else {
                // If Wi-Fi is off, hasSsid stays false, so onResume will not move on when the
                // user comes back from settings.
                wifiManager.setWifiEnabled(true);
            }
            // The user leaves the app here to join the device hotspot; onResume picks things
            // up again when they return.
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            ToastUtil.show(R.string.add_SSID);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 0:
                // Only the first requested permission is checked, which is WRITE_EXTERNAL_STORAGE,
                // not the location permission.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.i(tag, "onRequestPermissionsResult granted");
                } else {

                    Log.i(tag, "onRequestPermissionsResult denied 没有对应的权限");
                }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume. It only moves on after a successful button press captured an SSID,
        // so an ordinary resume does nothing.
        if (hasSsid) {
            if (!ssid.isEmpty()) {
                String currentSsid = WifiUtils.getSsid(getActivity());
                Log.i(tag, "设备Ssid：" + currentSsid);
                // Only SSIDs containing "Thermostat" or "SASWELL" count as a device hotspot; on
                // any other network the device and the router are picked from a Wi-Fi scan.
                if (!currentSsid.contains("Thermostat") && !currentSsid.contains("SASWELL")) {
                    hasSsid = false;
                    start(SsidListFragement.newInstance(mode, token));
                    return;
                }

                ConfigNetwrokingInfo info = new ConfigNetwrokingInfo();
                // Wi-Fi SSIDs come back wrapped in double quotes, for example "\"SASWELL_01\""
                // becomes "SASWELL_01".
                info.deviceSsid = currentSsid.replace("\"", "");
                SharedPreferences spConfig = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
                String routerSsid = spConfig.getString("routerSsid", "");
                // A router SSID saved earlier under the "config" preferences takes priority; the
                // SSID captured at button press is only the fallback.
                if ("".equals(routerSsid)) {
                    routerSsid = ssid;
                }
                info.routerSsid = routerSsid;
                info.token = token;
                start(ConfigNetworkingFragment.newInstance(info));
                // Cleared after navigating so that coming back to this screen does not start a
                // second networking flow.
                hasSsid = false;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
