/*
 * Receives a raw direct-mode status string.
 */
package app.device.list2;

public interface DirectDataListener {

    void onDirectData(String data);
}
