/*
 * Callback that receives a single message as one string.
 */
package app.callback;

public interface MessageCallback {
    void onMessage(String message);
}
