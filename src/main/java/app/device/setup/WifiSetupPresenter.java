/*
 * Sends router credentials typed by the user to a device and reports the outcome. connectDevice
 * checks the SSID and password, then asks the model to configure the device named by the view's
 * device SSID, passing progress on to the view. On success it saves the router SSID and password,
 * so showSavedRouter can fill them in later. backToDeviceList returns to the device list screen.
 */
package app.device.setup;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.ui.fragment.devicelist.DeviceListFragment;

import app.device.thermostat.ThermostatSettingPresenter;
import app.device.thermostat.ThermostatSettingView;
import app.util.ResourceUtils;
import app.wifi.WifiConnector;

import util.StringUtils;

public class WifiSetupPresenter extends ThermostatSettingPresenter {

    public static WifiSetupPresenter newInstance() {
        return new WifiSetupPresenter();
    }

    @Override public void onAttach() {
    }

    @Override
    public void backToDeviceList() {
        // Does nothing unless both model and view are attached.
        if (model != null && view != null) {
            view.popTo(DeviceListFragment.class,false);
        }
    }

    @Override public void showSavedRouter() {
        if (view != null) {
            view.showRouterSsid(view.getRouterSsid());
            // The password shown is the one the model returns for the router SSID that the view
            // reports.
            view.showRouterPassword(model.getRouterPassword(view.getRouterSsid()));
        }
    }

    @Override
    public void connectDevice(final String ssid, final String password) {
        view.hideSoftInput();
        // Checks run in order on what was typed (what is sent): empty router SSID, then an SSID
        // containing "unknown", then an empty password; only when all pass does the request start.
        if (StringUtils.isEmpty(ssid)) {
            view.showMessage(ResourceUtils.getString(R.string.wifi_name_can_not_be_empty));
        } else if (ssid.contains("unknown")) {
            view.showMessage(ResourceUtils.getString(R.string.wifi_name));
        } else {
            if (StringUtils.isEmpty(password)) {
                view.showMessage(ResourceUtils.getString(R.string.wifi_passwrod_can_not_be_empty));
            } else {
                view.showProgress();
                // The device is identified by the view's device SSID, and progress values from the
                // model go straight to the view.
                model.configureDevice(view.getToken(), ssid, password, view.getDeviceSsid(), new WifiConnector.ConnectCallback() {
                    @Override
                    public void onFailed() {
                        if (view != null) {
                            view.showConnectFailed();
                            view.hideProgress();
                        }
                    }

                    @Override
                    public void onProgress(int progress) {
                        if (view != null) {
                            view.setProgress(progress);
                        }
                    }

                    @Override
                    public void onSuccess() {
                        if (view != null && model != null) {
                            // Router credentials are saved only after a successful configuration,
                            // for showSavedRouter to offer later.
                            model.saveRouter(ssid, password);
                            view.showConnectSuccess();
                            view.hideProgress();
                        }
                    }
                });
            }
        }
    }

    @Override public void setPasswordVisible(boolean visible) {
        // When the box is ticked the password is shown; when it is not ticked the password is
        // hidden.
        if (visible) {
            view.showPassword();
        } else {
            view.hidePassword();
        }
    }

    @Override public ThermostatSettingView getModel() {
        return WifiConnector.create();
    }
}
