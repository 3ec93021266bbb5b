package app.callback;

/**
 * Hears whether the direct link to a device failed, with its message, or reached the device,
 * with its id and type.
 */
public interface ConfigCallback {
    void onConnectFailed(String message);

    void onDeviceConnected(String deviceId, String deviceType);
}
