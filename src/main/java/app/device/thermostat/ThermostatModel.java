/*
 * Device-model contract for finding and joining gateways and thermostats over Wi-Fi, adding scan
 * handling to the service calls of DeviceView. Registering and unregistering the scan receiver and
 * starting a scan each take the host activity. Found SSIDs are read back through getFoundDevices,
 * and both connect calls answer through a ConnectResultCallback.
 */
package app.device.thermostat;

import android.app.Activity;

import java.util.List;

import app.mvp.device.DeviceView;
import app.wifi.WifiScanner;
import com.talvefen.saswell.model.domain.DeviceInfo;
import com.talvefen.saswell.model.domain.SsidInfo;
import manager.device.control.ControlManager;

public interface ThermostatModel extends DeviceView {

    List<SsidInfo> getFoundDevices();

    void connectGateway(String gatewayId, ControlManager.NetworkMode mode, WifiScanner.ConnectResultCallback callback);

    void connectThermostat(String deviceId, ControlManager.NetworkMode mode, WifiScanner.ConnectResultCallback callback);

    boolean isConnectedTo(String ssid);

    /**
     * Reads a device's direct answer: product type 1015 gives a gateway, 1038 a thermostat.
     */
    DeviceInfo parseDevice(String data, int deviceType, int productType);

    void registerScanReceiver(Activity activity);

    void unregisterScanReceiver(Activity activity);

    void startScan(Activity activity, WifiScanner.ScanCallback callback);
}
