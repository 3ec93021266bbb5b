/*
 * Scans nearby Wi-Fi networks, splits the results into device networks and other networks, and
 * opens direct links to a thermostat or gateway through the shared manager. registerScanReceiver
 * must run before scan results can be heard. startScan sets the WifiManager and callback that the
 * receiver and isConnectedTo read, so it needs to run before either of them. Each non-empty scan
 * clears and refills two lists, and these are the same instances returned by getFoundDevices and
 * handed to the callback. Connection replies arrive as raw strings, which parseDevice can turn
 * into DeviceInfo by product type.
 */
package app.wifi;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.util.Log;

import app.mvp.device.DeviceServiceModel;
import app.device.thermostat.ThermostatModel;
import app.device.info.DeviceInfoMapper;
import com.talvefen.saswell.model.domain.DeviceInfo;
import com.talvefen.saswell.model.domain.SsidInfo;
import app.device.list2.DirectDataListener;
import manager.device.control.ControlManager;
import service.StatusListener;
import util.WifiUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WifiScanner extends DeviceServiceModel implements ThermostatModel {
    /**
     * Both lists are created once and reused across scans, so anyone holding a reference sees
     * later refills.
     */
    private List<SsidInfo> foundDevices;
    private List<SsidInfo> otherDevices;
    private ScanCallback scanCallback;
    private ScanReceiver scanReceiver;
    private WifiManager wifiManager;

    public WifiScanner() {
        foundDevices = new ArrayList<>();
        otherDevices = new ArrayList<>();
    }

    public static WifiScanner create() {
        WifiScanner presenter = new WifiScanner();
        return presenter;
    }

    /**
     * Only product types 1015 (gateway) and 1038 (thermostat) are recognized; any other type
     * returns null.
     */
    @Override
    public DeviceInfo parseDevice(String data, int deviceType, int productType) {
        if (productType == 1015) {
            return DeviceInfoMapper.parseDirectGatewayInfo(data, deviceType);
        } else {
            if (productType == 1038) {
                return DeviceInfoMapper.parseDirectThermostatInfo(data, deviceType);
            }
            return null;
        }
    }

    @Override
    public void registerScanReceiver(Activity context) {
        // The receiver is built once and reused, so every registration uses the same instance.
        if (scanReceiver == null) {
            scanReceiver = new ScanReceiver();
        }
        context.registerReceiver(scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
    }

    @Override
    public void startScan(Activity context, ScanCallback scanCallback) {
        // Any exception from getting the service, enabling Wi-Fi or starting the scan is printed
        // and swallowed, and the caller gets no failure signal.
        try {
            if (wifiManager == null) {
                wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            }

            // Each call replaces the callback, so only the most recent one hears results.
            this.scanCallback = scanCallback;
            if (!wifiManager.isWifiEnabled()) {
                wifiManager.setWifiEnabled(true);
            }

            wifiManager.startScan();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void connectThermostat(String deviceId, ControlManager.NetworkMode networkMode, final ConnectResultCallback callback) {
        // The status listener is set after the status request is sent and replaces any listener
        // set earlier; callback must not be null.
        manager.requestStatus(null, deviceId, networkMode);
        manager.setStatusListener(new StatusListener() {
            @Override
            public void onStatus(String result) {
                callback.onConnectResult(result);
            }
        });
    }

    @Override
    public void unregisterScanReceiver(Activity context) {
        // Unregisters only if a receiver was ever created; the field keeps that instance so a
        // later register reuses it.
        if (scanReceiver != null) {
            context.unregisterReceiver(scanReceiver);
        }
    }

    @Override
    public void connectGateway(String gatewayId, ControlManager.NetworkMode networkMode, final ConnectResultCallback callback) {
        manager.requestDirectData(gatewayId, new DirectDataListener() {
            @Override
            public void onDirectData(String result) {
                // The gateway's direct data reply reaches callback unchanged as a string; callback
                // must not be null.
                callback.onConnectResult(result);
            }
        });
    }


    @Override
    public boolean isConnectedTo(String ssid) {
        Log.e("connectDevicessid: ", ssid);
        // Reads the SSID of the current connection from the WifiManager that startScan set.
        String currentSsid = WifiUtil.formatSsid(wifiManager.getConnectionInfo().getSSID());
        Log.e("connectDevicecur: ", currentSsid);
        String formattedSsid = WifiUtil.formatSsid(currentSsid);
        Log.e("connectDevicestr: ", formattedSsid);
        // True when the formatted current SSID equals ssid exactly; otherwise WifiUtil.isConnected
        // gets a second check using the given ssid.
        return ssid.equals(formattedSsid) || WifiUtil.isConnected(wifiManager, ssid);
    }

    @Override
    public List<SsidInfo> getFoundDevices() {
        // Returns the live list itself, and its contents change with the next non-empty scan.
        return foundDevices;
    }


    public interface ScanCallback {
        void onDevicesFound(List<SsidInfo> foundDevices);
        void onOtherDevicesFound(List<SsidInfo> otherDevices);
        void onScanEmpty();
    }

    public interface ConnectResultCallback {
        void onConnectResult(String result);
    }

    private final class ScanReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Results are read from the WifiManager stored by startScan, not from the broadcast
            // intent.
            List<ScanResult> scanResults = wifiManager.getScanResults();
            if (scanResults != null) {
                // An empty list prints as [], so this branch is the case where no networks were
                // found; the lists from the previous scan stay as they were.
                if (scanResults.toString().equals("[]")) {
                    if (scanCallback != null) {
                        scanCallback.onScanEmpty();
                    }
                } else {
                    foundDevices.clear();
                    otherDevices.clear();
                    for (ScanResult ap : scanResults) {
                        String ssid = ap.SSID;
                        // level is a negative dBm value, so abs stores a positive number: -67
                        // becomes 67 and -40 becomes 40, and a smaller stored value means a
                        // stronger signal.
                        int signalLevel = Math.abs(ap.level);

                        SsidInfo device = new SsidInfo();
                        device.ssid = ssid;
                        device.signalLevel = signalLevel;

                        // An SSID containing either marker substring counts as a device;
                        // String.contains is case-sensitive, so other spellings go to the other
                        // list.
                        if (ssid.contains("SASWELL") || ssid.contains("Thermostat")) {
                            foundDevices.add(device);
                        } else {
                            otherDevices.add(device);
                        }
                    }

                    // Without a callback, the lists are still refilled but left unsorted.
                    if (scanCallback != null) {
                        if (foundDevices.size() > 0) {
                            // Sorting follows SsidInfo's own natural ordering.
                            Collections.sort(foundDevices);
                        }

                        if (otherDevices.size() > 0) {
                            Collections.sort(otherDevices);
                        }

                        // Both lists are delivered on every non-empty scan, even when one of them
                        // is empty.
                        scanCallback.onDevicesFound(foundDevices);
                        scanCallback.onOtherDevicesFound(otherDevices);
                    }
                }
            }
        }
    }
}
