package org.fusesource.old.mqtt.client;

import org.fusesource.old.hawtbuf.Buffer;
import org.fusesource.old.hawtbuf.UTF8Buffer;

/**
 * Stand-in for the relocated copy of mqtt-client's CallbackConnection
 * (org.fusesource.old.mqtt.client): hands every call on to the real
 * org.fusesource.mqtt.client.CallbackConnection, adapting the old Listener/Callback types and
 * wrapping the real hawtbuf buffers it delivers. Callbacks run on mqtt-client's dispatch thread.
 */
public class CallbackConnection {

    private final org.fusesource.mqtt.client.CallbackConnection real;

    CallbackConnection(org.fusesource.mqtt.client.CallbackConnection real) {
        this.real = real;
    }

    public CallbackConnection listener(final Listener listener) {
        real.listener(new org.fusesource.mqtt.client.Listener() {
            @Override
            public void onConnected() {
                listener.onConnected();
            }

            @Override
            public void onDisconnected() {
                listener.onDisconnected();
            }

            @Override
            public void onPublish(org.fusesource.hawtbuf.UTF8Buffer topic,
                                  org.fusesource.hawtbuf.Buffer body, Runnable ack) {
                listener.onPublish(new UTF8Buffer(topic), new Buffer(body), ack);
            }

            @Override
            public void onFailure(Throwable cause) {
                listener.onFailure(cause);
            }
        });
        return this;
    }

    public void connect(Callback<Void> callback) {
        real.connect(adapt(callback));
    }

    public void disconnect(Callback<Void> callback) {
        real.disconnect(adapt(callback));
    }

    public void subscribe(Topic[] topics, Callback<byte[]> callback) {
        org.fusesource.mqtt.client.Topic[] realTopics =
                new org.fusesource.mqtt.client.Topic[topics.length];
        for (int i = 0; i < topics.length; i++) {
            realTopics[i] = topics[i].real;
        }
        real.subscribe(realTopics, adapt(callback));
    }

    private static <T> org.fusesource.mqtt.client.Callback<T> adapt(final Callback<T> callback) {
        return new org.fusesource.mqtt.client.Callback<T>() {
            @Override
            public void onSuccess(T value) {
                callback.onSuccess(value);
            }

            @Override
            public void onFailure(Throwable cause) {
                callback.onFailure(cause);
            }
        };
    }
}
