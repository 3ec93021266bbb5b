package org.fusesource.old.mqtt.client;

import org.fusesource.old.hawtbuf.Buffer;
import org.fusesource.old.hawtbuf.UTF8Buffer;

/**
 * Stand-in for the relocated copy of mqtt-client's Listener (org.fusesource.old.mqtt.client);
 * CallbackConnection adapts it to the real org.fusesource.mqtt.client.Listener.
 */
public interface Listener {

    void onConnected();

    void onDisconnected();

    void onPublish(UTF8Buffer topic, Buffer body, Runnable ack);

    void onFailure(Throwable cause);
}
