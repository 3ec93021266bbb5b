/*
 * Callback that reports a device bind or rename outcome, either success or an int error code.
 */
package app.device.bind2;

public interface BindCallback {

    void onSuccess();
    void onError(int error);
}
