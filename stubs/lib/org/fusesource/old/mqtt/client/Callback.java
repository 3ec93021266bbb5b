package org.fusesource.old.mqtt.client;

/**
 * Stand-in for the relocated copy of mqtt-client's Callback (org.fusesource.old.mqtt.client);
 * CallbackConnection adapts it to the real org.fusesource.mqtt.client.Callback.
 */
public interface Callback<T> {

    void onSuccess(T value);

    void onFailure(Throwable cause);
}
