package app.core.main.presenter.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.orhanobut.logger.Logger;
import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.model.domain.ControlThermostatInfo;
import com.talvefen.saswell.model.domain.DeviceInfo;
import com.talvefen.saswell.model.domain.DeviceListInfo;
import com.talvefen.saswell.model.domain.GatewayInfo;
import com.talvefen.saswell.model.domain.GatewayReciverInfo;
import com.talvefen.saswell.model.domain.GatewayThermostatInfo;
import com.talvefen.saswell.model.domain.ThermostatInfo;
import com.talvefen.saswell.ui.fragment.devicelist.DeviceListFragment;
import com.talvefen.saswell.ui.fragment.findpassword.ForgetPasswordFragment;
import com.talvefen.saswell.ui.fragment.register.RegisterFragment;

import app.profile.edit.ProfilePresenter;
import app.control.factory.ThermostatControlFragmentFactory;
import app.callback.ConfigCallback;
import app.util.CommandUtils;
import app.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import manager.device.control.ControlManager;

/**
 * Presenter for the login screen: account login over the network and direct connection to a nearby
 * gateway or thermostat by its Wi-Fi SSID.
 */
public class LoginPresenter extends ProfilePresenter {

    public static LoginPresenter create() {
        return new LoginPresenter();
    }

    /**
     * These fields are set in onResultPair and read later in DeviceConnectCallback, so they must
     * be assigned before a connect call is made.
     */
    private int deviceType;
    private String connectDeviceId;
    private int expectedPort;

    String connectSsid;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Bundle data) {

        // 101 is the request code passed to startFragmentForResult in onDestroy; the keys match
        // the bundle RegisterPresenter returns.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            String username = data.getString("intent_user_name");
            String password = data.getString("intent_user_password");
            if (view != null) {
                view.setUserName(username);
                view.setPassword(password);
            }
        }
    }


    @Override
    public void goConnectSsid(String connectSsid) {
        view.showLoading(ResourceUtils.getString(R.string.content_connect_device_ing));
        this.connectSsid = connectSsid;
        Log.e("goConnectSSID信息 ", this.connectSsid);
        // Loading stays visible until a later callback hides it; an SSID that matches neither
        // prefix pair below is reported as a connect error.
        model.bindDirectService(new ConfigCallback() {

            @Override
            public void onResult(String msg) {
                if (view != null) {
                    view.hideLoading();
                    view.showMessage(ResourceUtils.getString(R.string.connect_error));
                }
            }

            @Override
            public void onResultPair(String deviceId, String deviceType) {

                if (model == null) {
                    return;
                }

                String ssid = LoginPresenter.this.connectSsid;
                // The separator picks the device kind: a hyphen means a gateway on port 1015 and
                // an underscore means a thermostat on port 1038. Prefixes are case-sensitive.
                if (ssid.startsWith("SASWELL-") || ssid.startsWith("Thermostat-")) {
                    LoginPresenter.this.connectDeviceId = deviceId;
                    // Integer.valueOf throws NumberFormatException if the reported type is not a
                    // decimal number.
                    LoginPresenter.this.deviceType = Integer.valueOf(deviceType);
                    expectedPort = 1015;
                    model.connectGateway(deviceId, ControlManager.NetworkMode.DIRECT_MODE, new DeviceConnectCallback());
                } else if (ssid.startsWith("SASWELL_") || ssid.startsWith("Thermostat_")) {
                    Logger.d("deviceId = " + deviceId + "\n" + "deviceType = " + deviceType);
                    LoginPresenter.this.connectDeviceId = deviceId;
                    LoginPresenter.this.deviceType = Integer.valueOf(deviceType);
                    expectedPort = 1038;
                    model.connectThermostat(deviceId, ControlManager.NetworkMode.DIRECT_MODE, new DeviceConnectCallback());
                } else if (view != null) {
                    view.hideLoading();
                    view.showMessage(ResourceUtils.getString(R.string.connect_error));
                }
            }
        });
    }


    /**
     * Handles the reply to either connect call, using the deviceType, expectedPort and
     * connectDeviceId set just before the call was made.
     */
    private class DeviceConnectCallback implements app.login.LoginPresenter.ResultCallback {

        @Override
        public void onResult(String command) {

            if (model == null || view == null) {
                return;
            }

            // The SSID is saved before parsing, so it is kept even when the reply turns out to be
            // invalid.
            CommandUtils.putString(ResourceUtils.getContext(), "DirectSSID", connectSsid);

            // A null result means the reply could not be parsed for the expected port; the user
            // sees a connect error.
            DeviceInfo deviceInfo = model.parseDevice(command, deviceType, expectedPort);

            if (deviceInfo == null) {
                view.showMessage(ResourceUtils.getString(R.string.connect_error));
                view.hideLoading();
                return;
            }
            deviceInfo.deviceTitle = connectSsid;

            ControlThermostatInfo controlThermostatInfo;
            DeviceListInfo deviceListInfo;
            // Port 1015 means a gateway, so the parsed object is cast to GatewayInfo; any other
            // port is treated as a thermostat.
            if (expectedPort == 1015) {//连接盒子成功
                // Replies from a different device are dropped silently and loading stays visible.
                if (!deviceInfo.deviceId.equals(connectDeviceId)) {
                    return;
                }
                Log.e("startNewFragment", "4444444");
                deviceListInfo = new DeviceListInfo();
                // Flattened list: the gateway first, then its thermostats, then its receivers.
                List<DeviceInfo> deviceInfos = new ArrayList<DeviceInfo>();
                deviceInfos.add(deviceInfo);
                for (GatewayThermostatInfo gatewayThermostatInfo : ((GatewayInfo) deviceInfo).gatewayThermostatInfos) {
                    deviceInfos.add(gatewayThermostatInfo);
                }
                Log.e("TAG1", ((GatewayInfo) deviceInfo).gatewayThermostatInfos.size() + "");
                for (GatewayReciverInfo gatewayReciverInfo : ((GatewayInfo) deviceInfo).gatewayReciverInfos) {
                    deviceInfos.add(gatewayReciverInfo);
                }
                Log.e("TAG2", ((GatewayInfo) deviceInfo).gatewayThermostatInfos.size() + "");
                deviceListInfo.deviceInfos = deviceInfos;
                deviceListInfo.networkMode = ControlManager.NetworkMode.DIRECT_MODE;
                // Direct mode has no cloud session, so the token is null.
                deviceListInfo.token = null;

                view.hideLoading();
                view.replaceFragment(DeviceListFragment.newInstance(deviceListInfo));

            } else {
                if (!deviceInfo.deviceId.equals(connectDeviceId)) {
                    return;
                }

                controlThermostatInfo = new ControlThermostatInfo();
                controlThermostatInfo.thermostatInfo = (ThermostatInfo) deviceInfo;
                controlThermostatInfo.token = null;
                controlThermostatInfo.networkMode = ControlManager.NetworkMode.DIRECT_MODE;
                view.hideLoading();
                view.replaceFragment(ThermostatControlFragmentFactory.createThermostatFragment(((ThermostatInfo) deviceInfo).deviceType, controlThermostatInfo));

            }
        }
    }

    @Override
    public app.login.LoginPresenter getModel() {
        return app.login.LoginPresenter.create();
    }

    @Override
    public void onAttach() {
        // The user name is always restored; the password only when remember-password is on.
        if (CommandUtils.isRemember()) {
            view.setUserName(CommandUtils.getUserName());
            view.setPassword(CommandUtils.getPassword());
            view.setRememberPassword(true);
        } else {
            view.setUserName(CommandUtils.getUserName());
            view.setRememberPassword(false);
        }

        view.setVersion(ResourceUtils.getString(R.string.app_version) + ResourceUtils.getVersionName());
    }

    @Override
    public void onCreate() {
        view.startFragment(ForgetPasswordFragment.newInstance());
    }

    @Override
    public void onDestroy() {
        // Opens registration for a result; onActivityResult fills in the new credentials under
        // code 101.
        view.startFragmentForResult(RegisterFragment.newInstance(), 101);
    }

    @Override
    public void onSave() {

        // Both fields must be non-empty; the name is checked first, so only one message is shown.
        final String userName = view.getUserName();
        final String userPassword = view.getPassword();

        if (TextUtils.isEmpty(userName)) {
            view.showMessage(ResourceUtils.getString(R.string.user_name_can_not_empty));
            return;
        }

        if (TextUtils.isEmpty(userPassword)) {
            view.showMessage(ResourceUtils.getString(R.string.user_password_can_not_empty));
            return;
        }

        view.hideSoftInput();
        view.showLoading(ResourceUtils.getString(R.string.content_submit_login));

        model.login(userName, userPassword, new app.login.LoginPresenter.LoginCallback2() {
            @Override
            public void onSuccess(String token) {
                if (view != null) {
                    view.hideLoading();
                    // Credentials are saved only after a successful login, using the checkbox
                    // state at that moment.
                    model.saveAccount(userName, userPassword, view.isRememberPassword());

                    DeviceListInfo deviceListInfo = new DeviceListInfo();
                    deviceListInfo.token = token;
                    deviceListInfo.networkMode = ControlManager.NetworkMode.WIFI_MODE;
                    // Starts with an empty device list; the target screen is given the token and
                    // Wi-Fi mode.
                    deviceListInfo.deviceInfos = new ArrayList<>();

                    view.replaceFragment(DeviceListFragment.newInstance(deviceListInfo));
                }

            }

            @Override
            public void onFailed(String msg) {
                if (view != null) {
                    view.hideLoading();
                    view.showMessage(msg);

                }
            }
        });
    }
}
