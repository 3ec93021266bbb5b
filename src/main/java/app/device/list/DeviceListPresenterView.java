/*
 * Device list data access: it loads devices with a token, loads and parses directly connected
 * devices, and deletes a device or a gateway's child. Loads and deletes report through
 * GatewayListManager callbacks instead of return values.
 */
package app.device.list;

import app.gateway.GatewayListManager;
import app.mvp.device.DeviceView;
import com.talvefen.saswell.model.domain.DeviceInfo;
import manager.device.control.ControlManager;

import java.util.List;

public interface DeviceListPresenterView extends DeviceView {

    /**
     * Parses from a message string and a device type and returns the list directly, with no
     * callback.
     */
    List<DeviceInfo> parseDirectDevices(String message, int deviceType);

    void loadDirectDevices(String deviceId, int deviceType, GatewayListManager.GatewayListCallback gatewayListCallback);

    void loadDevices(String token, GatewayListManager.GatewayListCallback gatewayListCallback);

    void deleteDevice(String token, String deviceId, GatewayListManager.GatewayCallback gatewayCallback);

    /**
     * Removes a gateway's thermostat or receiver by command 4D, with the result sent to the
     * callback.
     */
    void deleteGatewayChild(String token, String gatewayId, String childId, ControlManager.NetworkMode networkMode, GatewayListManager.GatewayCallback gatewayCallback);

    List<DeviceInfo> getAllDevices();
}
