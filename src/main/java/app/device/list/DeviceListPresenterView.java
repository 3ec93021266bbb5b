package app.device.list;

import app.gateway.GatewayListManager;
import app.mvp.device.DeviceView;
import com.talvefen.saswell.model.domain.DeviceInfo;
import manager.device.control.ControlManager;

import java.util.List;

/**
 * Device list operations; the ones that reach the network report back through GatewayListManager
 * callbacks.
 */
public interface DeviceListPresenterView extends DeviceView {

    /**
     * Returns synchronously, unlike the load and control calls, which deliver results through
     * callbacks.
     */
    List<DeviceInfo> getDevices(String str, int i);

    void controlDevice(String str, int i, GatewayListManager.GatewayListCallback gatewayListCallback);

    void loadDevice(String str, GatewayListManager.GatewayListCallback gatewayListCallback);

    void bindDevice(String str, String str1, GatewayListManager.GatewayCallback gatewayCallback);

    /**
     * Adding a device needs three strings plus the network mode to use, with the result sent to
     * the callback.
     */
    void addDevice(String str, String str2, String str3, ControlManager.NetworkMode networkMode, GatewayListManager.GatewayCallback gatewayCallback);

    List<DeviceInfo> getAllDevices();
}
