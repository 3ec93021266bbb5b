/*
 * Receives a loaded device list or an int error code.
 */
package app.device.list2;

import java.util.List;

import model.DeviceInfo;

public interface DeviceListListener {

    void onDevicesLoaded(List<DeviceInfo> devices);

    void onError(int error);
}
