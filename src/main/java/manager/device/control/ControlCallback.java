package manager.device.control;

/**
 * The outcome of one command sent through ControlManager: whether the device or the cloud took it.
 */
public interface ControlCallback {
    void onSuccess();

    /**
     * Called on the main thread. The code is 1000 when sending threw and 1001 when the cloud
     * refused.
     */
    void onFailure(int errorCode);
}
