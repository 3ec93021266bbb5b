package com.talvefen.saswell.ui.fragment.devicelist;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.model.domain.DeviceInfo;
import com.talvefen.saswell.model.domain.DeviceListInfo;
import com.talvefen.saswell.model.domain.GatewayInfo;
import com.talvefen.saswell.ui.fragment.base.BaseFragment;

import app.ui.adapter.program.DeviceListAdapter;
import app.mvp.base.MvpPresenter;
import app.device.list.BasePresenter;
import app.device.list.DeviceListPresenterView;
import app.device.list.DeviceListScreen;
import ui.presenter.device.DevicePresenter;
import app.util.ResourceUtils;

import java.util.List;

import manager.device.control.ControlManager;

/**
 * Device list screen; holds the token, network mode and device list passed in through the
 * arguments bundle and forwards taps to the presenter.
 */
public class DeviceListFragment extends BaseFragment<BasePresenter, DeviceListPresenterView>
        implements DeviceListScreen {

    RecyclerView rvDeviceList;
    private List<DeviceInfo> deviceInfos;

    private DeviceListAdapter adapter;
    private ControlManager.NetworkMode networkMode;
    private int selectedPosition;
    boolean gatewayOnline;

    /**
     * The key "arg_device_list_info" must match the key read back in onCreate(Bundle), or the fragment
     * starts with no token, mode or devices.
     */
    public static DeviceListFragment newInstance(DeviceListInfo info) {
        Bundle args = new Bundle();
        args.putSerializable("arg_device_list_info", info);
        DeviceListFragment fragment = new DeviceListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupAdapter(List<DeviceInfo> devices) {
        Log.e("接收器",""+(devices == null ? 0 : devices.size()));
        // In DIRECT_MODE the first entry is cast to GatewayInfo, so that list must start with a
        // gateway; an empty list leaves the current adapter in place.
        if (getNetworkMode() == ControlManager.NetworkMode.DIRECT_MODE) {
            if (devices == null || devices.size() == 0)
                return;
            gatewayOnline = ((GatewayInfo) devices.get(0)).online;
            Log.e("Box",String.valueOf(gatewayOnline));
            adapter = new DeviceListAdapter(devices, token, networkMode,this);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseMultiTypeAdapter, View view, int position) {
                    // The tapped position is stored before the presenter is told, since the
                    // presenter reads it back through getDeviceCount().
                    selectedPosition = position;
                    presenter.openDeviceDetail();
                }
            });
            adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter baseMultiTypeAdapter, View view, int position) {
                    selectedPosition = position;
                    presenter.showItemMenu();
                    // Returning true consumes the long press, so it does not also fire as a click.
                    return true;
                }
            });
            // rvDeviceList is null once the view binding is cleared; the new adapter is then kept
            // but not attached.
            if (adapter == null || null == rvDeviceList) return;
            rvDeviceList.setAdapter(adapter);
        } else {
            // Outside DIRECT_MODE there is no gateway check, so an empty or null list still builds
            // an adapter.
            adapter = new DeviceListAdapter(devices, token, networkMode,this);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseMultiTypeAdapter, View view, int position) {
                    selectedPosition = position;
                    presenter.openDeviceDetail();

                }
            });
            adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter baseMultiTypeAdapter, View view, int position) {
                    selectedPosition = position;
                    presenter.showItemMenu();
                    return true;
                }
            });
            if (adapter == null || null == rvDeviceList) return;
            rvDeviceList.setAdapter(adapter);
        }

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        presenter.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_list;
    }

    /**
     * Returns the last selected position, not a count; presenter callbacks depend on it being set
     * by the click handlers first.
     */
    @Override
    public int getDeviceCount() {
        return selectedPosition;
    }

    /**
     * The presenter is stopped before the base teardown runs, so it stops while the fragment's
     * state is still in place.
     */
    @Override
    public void onDestroy() {
        presenter.stop();
        super.onDestroy();
    }

    @Override
    public MvpPresenter detach() {
        return DevicePresenter.newInstance();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initViews(View view, Bundle saved) {
        // Starts with an empty adapter so the list can render before data arrives; showDeviceList
        // treats an empty adapter as not yet set up.
        adapter = new DeviceListAdapter(null, token,networkMode,this);
        rvDeviceList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvDeviceList.setAdapter(adapter);
        rvDeviceList.setNestedScrollingEnabled(false);
        // init runs last, after the list and adapter exist, because it may call showDeviceList at
        // once.
        presenter.updateDeviceList();
    }

    @Override
    public void showDevice(String title, int icon, String msg, String right, String left) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setIcon(icon);
        builder.setMessage(msg);
        builder.setPositiveButton(right, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.renameDevice();
            }
        });
        builder.setNegativeButton(left, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.showRemoveDialog();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        // Button colours are set after show(), since the dialog's buttons exist only once it is
        // shown.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ResourceUtils.getColor(R.color.saswell_yellow));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ResourceUtils.getColor(R.color.saswell_yellow));
    }


    @Override
    public void showDeviceInfo(String title, String msg, String right, String left) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton(right, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.removeDevice();
                // After confirming, the list is refreshed so the change shows.
                presenter.refresh();

            }
        });
        // A null listener means the negative button only dismisses the dialog.
        builder.setNegativeButton(left, null);
        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ResourceUtils.getColor(R.color.saswell_yellow));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ResourceUtils.getColor(R.color.saswell_yellow));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            DeviceListInfo info = (DeviceListInfo) args.getSerializable("arg_device_list_info");
            // info is not null-checked; an args bundle without this key throws here.
            token = info.token;
            networkMode = info.networkMode;
            deviceInfos = info.deviceInfos;
        }
    }

    @Override
    public void showDeviceList(List<DeviceInfo> devices) {

        // A populated adapter just gets new data; an empty one is rebuilt through setupAdapter,
        // which also rewires the click listeners.
        if (adapter.getData().size() > 0) {
            adapter.setNewData(devices);
        } else {
            setupAdapter(devices);
        }
    }

    @Override
    public ControlManager.NetworkMode getNetworkMode() {
        return networkMode;
    }

    @Override
    public Activity getHostActivity() {
        return this.activity;
    }

    @Override
    public String getToken() {
        return token;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;

    }

    /**
     * Wired by the view binding for the back and add buttons; other ids are ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_back:
                presenter.onBack();
                break;
            case R.id.btn_add_device:
                presenter.showConfigTips();
                break;
        }
    }

    @Override
    public List<DeviceInfo> getAllDevices() {
        return deviceInfos;
    }

}
