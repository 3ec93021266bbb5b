package com.talvefen.saswell.ui.fragment.config;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.model.domain.SsidInfo;
import com.talvefen.saswell.ui.fragment.base.BaseFragment;
import com.talvefen.saswell.ui.view.PullToRefeshListView;

import app.mvp.base.MvpPresenter;
import app.device.setup.DeviceConnectPresenter;
import app.device.thermostat.ThermostatListPresenter;
import app.device.thermostat.ThermostatListView;
import app.device.thermostat.ThermostatModel;
import app.ui.adapter.list.SsidListAdapter;

import app.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import manager.device.control.ControlManager;

/**
 * Lists device SSIDs supplied by the presenter; the view mainly passes taps and refreshes on to
 * the presenter.
 */
public class SsidListFragement extends BaseFragment<ThermostatListPresenter, ThermostatModel> implements ThermostatListView {

    TextView tvTitle;
    PullToRefeshListView prlvDeviceList;

    private static final String ARG_FIND_SSID_NETWORK_MODE = "arg_find_ssid_network_mode";
    private static final String ARG_TOKEN = "arg_token";

    private SsidListAdapter adapter;
    /**
     * Index into the adapter's data, not into the list view; onItemClick subtracts one for the
     * header row.
     */
    private int selectedPosition;
    private ControlManager.NetworkMode networkMode;

    /** Keys as ConfigTipsFragment, which opens this list when the phone is not on a device hotspot. */
    public static SsidListFragement newInstance(ControlManager.NetworkMode mode, String token) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_FIND_SSID_NETWORK_MODE, mode);
        args.putString(ARG_TOKEN, token);
        SsidListFragement fragment = new SsidListFragement();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_ssid_list;
    }

    @Override
    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void showDeviceList(List<SsidInfo> deviceList) {

        // Replaces the entire list each time; the adapter starts out with an empty list from
        // initListView.
        adapter.replaceItems(deviceList);
    }

    @Override
    public void stopRefreshing() {
        prlvDeviceList.refreshComplete();
    }

    @Override
    public ControlManager.NetworkMode getNetworkMode() {
        return networkMode;
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public void showLocationDialog() {
        // Uses the fragment's activity field; choosing OK opens the system location settings.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(ResourceUtils.getString(R.string.need_to_visit_location));
        builder.setPositiveButton(ResourceUtils.getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                dialog.dismiss();
                // The result is sent to the host activity with request code 0, not to this
                // fragment.
                activity.startActivityForResult(intent, 0);
            }
        })
                .setNegativeButton(ResourceUtils.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void onDestroy() {
        // The presenter is destroyed before super.onDestroy, so it stops calling back into views
        // that are going away.
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // presenter.start runs on every onStart, and resume on every onResume, so both may run
        // more than once for the same fragment.
        presenter.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    public MvpPresenter detach() {
        // Supplies the presenter instance that BaseFragment uses as presenter.
        return DeviceConnectPresenter.newInstance();
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        initListView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            networkMode = (ControlManager.NetworkMode) args.getSerializable(ARG_FIND_SSID_NETWORK_MODE);
            token = args.getString(ARG_TOKEN);
        }
    }

    @Override
    public void setTitle(String deviceName) {
        tvTitle.setText(deviceName);
    }

    private void initListView() {

        adapter = new SsidListAdapter(new ArrayList<>());
        prlvDeviceList.setAdapter(adapter);
        prlvDeviceList.setItemsCanFocus(false);
        prlvDeviceList.initRefresh();
        // Multiple-choice mode lets several rows look checked, but only the last tapped position
        // is kept in selectedPosition.
        prlvDeviceList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        prlvDeviceList.setOnRefreshListener(new PullToRefeshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.refresh();
            }
        });
        prlvDeviceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the list's first row is the refresh header
                selectedPosition = position - 1;
                // The presenter reads the index back through getSelectedPosition, so it must be
                // set before this call.
                presenter.onItemSelected();
            }
        });
    }

    /**
     * Takes no argument because the binding calls it only for the back button.
     */
    public void onClick() {
        presenter.onBackClick();
    }
}
