package service;

/**
 * Receives raw lines from the device on the handler's thread.
 */
public interface StatusListener {
    /**
     * 返回当前快连设备上的所有数据
     *
     * @param data 快连设备所有数据
     */
    void onStatus(String data);
}
