/*
 * Callback that reports a device delete outcome, either success or an int error code.
 */
package app.device.delete;

public interface DeleteCallback {

    void onSuccess();

    void onError(int error);
}
