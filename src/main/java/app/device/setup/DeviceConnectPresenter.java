package app.device.setup;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.util.Log;

import com.orhanobut.logger.Logger;
import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.model.domain.ConfigNetwrokingInfo;
import com.talvefen.saswell.model.domain.ControlThermostatInfo;
import com.talvefen.saswell.model.domain.DeviceInfo;
import com.talvefen.saswell.model.domain.DeviceListInfo;
import com.talvefen.saswell.model.domain.GatewayInfo;
import com.talvefen.saswell.model.domain.GatewayReciverInfo;
import com.talvefen.saswell.model.domain.GatewayThermostatInfo;
import com.talvefen.saswell.model.domain.SsidInfo;
import com.talvefen.saswell.model.domain.ThermostatInfo;
import com.talvefen.saswell.ui.fragment.config.ConfigNetworkingFragment;
import com.talvefen.saswell.ui.fragment.devicelist.DeviceListFragment;

import app.control.factory.ThermostatControlFragmentFactory;
import app.callback.ConfigCallback;
import app.device.thermostat.ThermostatListPresenter;
import app.device.thermostat.ThermostatListView;
import app.device.thermostat.ThermostatModel;
import app.util.CommandUtils;
import app.util.ResourceUtils;
import app.wifi.WifiScanner;

import java.util.ArrayList;
import java.util.List;

import manager.device.control.ControlManager;

/**
 * Two-step device setup. In direct mode the chosen device hotspot is connected at once. In other
 * modes the user picks a device SSID first, then a router SSID, and both are passed on to the
 * networking setup screen.
 */
public class DeviceConnectPresenter extends ThermostatListPresenter {

    private boolean connecting;
    /**
     * True while the device list is shown, false once a device has been picked and the router list
     * is shown; scan results update only the list that is currently visible.
     */
    private boolean selectingDevice = true;
    /**
     * Set when the GPS settings screen has been opened, so later empty scans do not open it again
     * until the next call to refresh.
     */
    private boolean gpsRequested;
    private boolean paused;
    private List<SsidInfo> deviceWifiList;
    private List<SsidInfo> routerWifiList;
    private String deviceSsid;
    private String routerSsid;
    private String deviceId;
    private int deviceType;
    /**
     * Product type sent with scanned items; connectDevice sets it to 1015 or 1038 depending on the
     * SSID prefix.
     */
    private int productType = 1038;

    public static DeviceConnectPresenter newInstance(){
        return new DeviceConnectPresenter();
    }

    @Override public void onAttach() {
        view.setTitle(ResourceUtils.getString(R.string.search_device));
        view.showLoading(ResourceUtils.getString(R.string.content_submit_find_device));
    }

    @Override public void onBackClick() {
        view.popFragment();
    }

    @Override public void refresh() {
        gpsRequested = false;
        model.startScan(view.getHostActivity(), new WifiListCallback());
    }

    private class WifiListCallback implements WifiScanner.ScanCallback {

        @Override public void onScanEmpty() {
            if (!gpsRequested) {
                Logger.d("获取wifi列表为空，提示用户开启gps");
                checkGpsEnabled();
            }
        }

        @Override public void onDevicesFound(List<SsidInfo> list) {
            if (view == null) return;
            // While a connection is in progress, the loading dialog stays open when new scan
            // results arrive.
            if (!connecting) view.hideLoading();
            view.stopRefreshing();
            deviceWifiList = list;
            if (selectingDevice) ((ThermostatListView)view).showDeviceList(deviceWifiList);
        }

        @Override
        public void onOtherDevicesFound(List<SsidInfo> list) {
            if (view == null) return;
            if (!connecting) view.hideLoading();
            view.stopRefreshing();
            routerWifiList = list;
            if (!selectingDevice) ((ThermostatListView)view).showDeviceList(routerWifiList);
        }
    }

    private void checkGpsEnabled() {
        // This check runs only on API 23 and above. An empty scan result there can mean location
        // is off, so the GPS settings screen is opened.
        if (Build.VERSION.SDK_INT >= 23) {
            LocationManager manager = (LocationManager) view.getHostActivity().getSystemService(Context.LOCATION_SERVICE);
            boolean isGpsEnable = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (!isGpsEnable) {
                gpsRequested = true;
                view.showLocationDialog(); // 提示用户开启gps
            }
        }
    }

    @Override public void onItemSelected() {
        if (view == null) return;
        if (model == null) return;
        // Does nothing when no row is selected or no devices have been found.
        if (view.getSelectedPosition() < 0) return;
        int count  = ((ThermostatModel)model).getFoundDevices().size();
        if (count <= 0) return;

        if (view.getNetworkMode() == ControlManager.NetworkMode.DIRECT_MODE) {
            String ssid = ((ThermostatModel)model).getFoundDevices().get(view.getSelectedPosition()).ssid;
            Log.e("ssid信息",ssid);
            Log.e("ssid",String.valueOf(model.isConnectedTo(ssid)));
            if (!model.isConnectedTo(ssid)) {
                view.showMessage(ResourceUtils.getString(R.string.connect_error));
            } else {
                view.showLoading(ResourceUtils.getString(R.string.content_connect_device_ing));
                connectDevice(view.getHostActivity());
                // Marked as connecting after the request starts, so scan callbacks from now on
                // leave the loading dialog open.
                connecting = true;
            }
        } else if (selectingDevice) {
            // First step: remember the device SSID and switch the list to the router networks for
            // the second step.
            deviceSsid = deviceWifiList.get(view.getSelectedPosition()).ssid;
            selectingDevice = false;
            view.setTitle(ResourceUtils.getString(R.string.choose_wifi));
            ((ThermostatListView)view).showDeviceList(routerWifiList);
        } else {
            routerSsid = routerWifiList.get(view.getSelectedPosition()).ssid;
            ConfigNetwrokingInfo configNetwrokingInfo = new ConfigNetwrokingInfo();
            configNetwrokingInfo.deviceSsid = deviceSsid;
            configNetwrokingInfo.routerSsid = routerSsid;
            configNetwrokingInfo.token = view.getToken();

            // In WiFi mode the current connection is dropped before the networking setup screen
            // opens.
            if (view.getNetworkMode() ==  ControlManager.NetworkMode.WIFI_MODE) {
                disconnectWifi(view.getHostActivity());
            }
            view.startFragment(ConfigNetworkingFragment.newInstance(configNetwrokingInfo));
        }
    }

    @Override public void destroy() {
        if (view == null) return;
        // Only direct mode leaves the phone joined to the device hotspot, so only that mode
        // disconnects here.
        if (view.getNetworkMode() ==  ControlManager.NetworkMode.DIRECT_MODE) {
            disconnectWifi(view.getHostActivity());
        }
        // The list is gone: its scans must no longer reach this presenter.
        if (paused) model.unregisterScanReceiver(view.getHostActivity());
        connecting = false;
    }

    @Override public void start() {
        if (model == null) return;
        // The scan receiver is registered in resume and unregistered here when the screen starts
        // again.
        if (paused) {
            model.unregisterScanReceiver(view.getHostActivity());
            paused = false;
        }
    }

    @Override public void resume() {
        if (model == null) return;
        model.registerScanReceiver(view.getHostActivity());
        paused = true;
        model.startScan(view.getHostActivity(), new WifiListCallback());
    }

    /**
     * configure direct connect mode
     */
    public void connectDevice(final Activity activity) {
        int index = view.getSelectedPosition();
        String ssid = ((ThermostatModel)model).getFoundDevices().get(index).ssid;

        model.bindDirectService(new ConfigCallback() {
            @Override public void onResultPair(String deviceId, String deviceType) {
                if (model == null) return;
                // Names with a hyphen connect by name as product type 1015; names with an
                // underscore use connectDevice as 1038. Any other SSID makes no connection.
                if(ssid.startsWith("SASWELL-")) {
                    DeviceConnectPresenter.this.deviceId = deviceId;
                    // Integer.valueOf throws NumberFormatException if deviceType is not numeric.
                    DeviceConnectPresenter.this.deviceType = Integer.valueOf(deviceType);
                    DeviceConnectPresenter.this.productType = 1015;
                    ((ThermostatModel)model).connectDeviceByName(deviceId, ((ThermostatListView)view).getNetworkMode(), new DirectConnectCallback());
                } else if(ssid.startsWith("Thermostat-")) {
                    DeviceConnectPresenter.this.deviceId = deviceId;
                    DeviceConnectPresenter.this.deviceType = Integer.valueOf(deviceType);
                    DeviceConnectPresenter.this.productType = 1015;
                    ((ThermostatModel)model).connectDeviceByName(deviceId, ((ThermostatListView)view).getNetworkMode(), new DirectConnectCallback());
                } else if(ssid.startsWith("SASWELL_") || ssid.startsWith("Thermostat_")) {
                    Logger.d("deviceId = " + deviceId + "\ndeviceType = " + deviceType);
                    DeviceConnectPresenter.this.deviceId = deviceId;
                    DeviceConnectPresenter.this.deviceType = Integer.valueOf(deviceType);
                    DeviceConnectPresenter.this.productType = 1038;
                    ((ThermostatModel)model).connectDevice(deviceId, ((ThermostatListView)view).getNetworkMode(), new DirectConnectCallback());
                }
            }

            @Override
            public void onResult(String result) {
                // Any plain result on this callback is treated as a connection error.
                if (view != null) {
                    view.hideLoading();
                    view.showMessage(ResourceUtils.getString(R.string.connect_error));
                }
            }
        });
    }

    private class DirectConnectCallback implements WifiScanner.ConnectResultCallback {

        @Override
        public void onConnectResult(final String msg) {
            if (model == null || view == null) return;
            int index = view.getSelectedPosition();
            String ssid = ((ThermostatModel)model).getFoundDevices().get(index).ssid;
            // Saves the SSID of the selected device under "DirectSSID" before the reply is parsed.
            CommandUtils.putString(ResourceUtils.getContext(), "DirectSSID", ssid);
            DeviceInfo item = model.createScanItem(msg, deviceType, productType);
            if (item == null) {
                view.showMessage(ResourceUtils.getString(R.string.connect_error));
                view.hideLoading();
            } else {
                item.deviceTitle = ssid;
                if (productType == 1015) {
                    // A reply whose device ID differs from the paired ID is ignored silently, and
                    // the dialog stays open.
                    if (!item.deviceId.equals(deviceId)) return;
                    DeviceListInfo info = new DeviceListInfo();
                    List<DeviceInfo> list = new ArrayList<>();
                    list.add(item);
                    // For product type 1015 the item is cast to GatewayInfo, and the gateway, its
                    // thermostats and its receivers are listed together in that order.
                    for (GatewayThermostatInfo info1 : ((GatewayInfo) item).gatewayThermostatInfos) {
                        list.add(info1);
                    }
                    for (GatewayReciverInfo info1 : ((GatewayInfo) item).gatewayReciverInfos) {
                        list.add(info1);
                    }
                    info.deviceInfos = list;
                    info.networkMode = view.getNetworkMode();
                    // The token is set to null, because a direct connection does not pass through
                    // an account session.
                    info.token = null;
                    view.hideLoading();
                    ((ThermostatListView) view).startFragment(DeviceListFragment.newInstance(info));
                } else {
                    if (!item.deviceId.equals(deviceId)) return;
                    ControlThermostatInfo info = new ControlThermostatInfo();
                    info.thermostatInfo = (ThermostatInfo) item;
                    info.token = null;
                    info.networkMode = view.getNetworkMode();
                    view.hideLoading();
                    ((ThermostatListView) view).startFragment(ThermostatControlFragmentFactory.createThermostatFragment(info.thermostatInfo.deviceType, info));
                }
            }
        }
    }

    @Override
    public ThermostatModel getModel() {
        return WifiScanner.create();
    }

    public void disconnectWifi(Activity activity) {
        model.detach();
    }
}
