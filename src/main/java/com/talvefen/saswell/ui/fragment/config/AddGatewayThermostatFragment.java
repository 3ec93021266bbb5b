package com.talvefen.saswell.ui.fragment.config;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.model.domain.AddInfo;
import com.talvefen.saswell.ui.fragment.base.BaseFragment;
import com.talvefen.saswell.ui.view.ProgressButton;

import app.device.thermostat.ThermostatControlView;
import app.device.thermostat.ThermostatNavigatorView;
import app.device.thermostat.ThermostatPresenter;
import app.mvp.base.MvpPresenter;
import app.device.setup.AddRoomPresenter;
import app.util.ResourceUtils;

import manager.device.control.ControlManager;

/**
 * Screen for adding a thermostat or receiver; the AddInfo argument sets the token, device id,
 * network mode and receiver flag.
 */
public class AddGatewayThermostatFragment
        extends BaseFragment<ThermostatPresenter, ThermostatControlView>
        implements ThermostatNavigatorView {
    Button btnTitleBack;
    TextView tvTitle;
    ProgressButton btnAddThermostat;
    private String deviceId;
    private ControlManager.NetworkMode networkMode;
    private boolean isReceiver = false;

    public static AddGatewayThermostatFragment newInstance(AddInfo info) {
        Bundle bundle = new Bundle();
        // The same key is read back in onCreate(); change both together.
        bundle.putSerializable("arg_add_gateway_thermostat", info);

        AddGatewayThermostatFragment fragment = new AddGatewayThermostatFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_gateway_thermostat;
    }

    @Override
    public MvpPresenter detach() {
        // Supplies the presenter that the base class takes in initPresenter.
        return AddRoomPresenter.newInstance();
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {

        // isReceiver is read from the arguments in onCreate(), which runs before the view is created, so
        // it holds the right value here.
        if(isReceiver){
            tvTitle.setText(ResourceUtils.getString(R.string.add_reciver));
            btnAddThermostat.setText(R.string.add_reciver);
        }else {
            tvTitle.setText(ResourceUtils.getString(R.string.room_add));
        }

    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_back:
                presenter.saveSettings();
                break;

            case R.id.btn_add_thermostat:
                presenter.loadSettings();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            AddInfo info = (AddInfo) bundle.getSerializable("arg_add_gateway_thermostat");
            // Assumes the bundle always holds AddInfo; a bundle without it would throw a
            // NullPointerException here.
            this.token = info.token;
            this.deviceId = info.deviceId;
            this.networkMode = info.networkMode;
            this.isReceiver = info.isReceiver;
        }
    }

    @Override
    public String getToken() {
        return this.token;
    }

    @Override
    public String getDeviceTitle() {
        return this.deviceId;
    }

    @Override
    public ControlManager.NetworkMode getNetworkMode() {
        return this.networkMode;
    }

    @Override
    public boolean isViewActive() {
        return isAdded();
    }

    @Override
    public void showLoadingDialog() {

        String message;
        if (isReceiver) {
            message = getString(R.string.add_Rdialog_message);
        } else {
            message = getString(R.string.add_dialog_message);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.add_dialog_title));
        builder.setMessage(message);
        builder.setPositiveButton(getString(R.string.add_dialog_config), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.refreshState();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        // The positive button exists only after show(), so it is colored after that call.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ResourceUtils.getColor(R.color.saswell_yellow));
    }

    @Override
    public void showRoomAdded() {
        btnAddThermostat.setText(ResourceUtils.getString(R.string.room_add_success));
    }

    @Override
    public void setProgress(int progress) {
        // The add button's ring shows the progress; the call's name says it works off the UI
        // thread.
        btnAddThermostat.setProgressNotInUiThread(progress, true);
    }

    @Override
    public void hideProgress() {
        // hideProgress and showProgress are reused here as the failed and adding labels on the
        // button.
        btnAddThermostat.setText(ResourceUtils.getString(R.string.room_add_failed));
    }

    @Override
    public void showProgress() {
        btnAddThermostat.setText(ResourceUtils.getString(R.string.room_adding));
    }
}
