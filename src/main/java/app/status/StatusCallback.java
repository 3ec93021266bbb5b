/*
 * Receives success, or an int error code, from a status request such as password recovery.
 */
package app.status;

public interface StatusCallback {

    void onSuccess();

    void onError(int error);
}
