package app.mqtt;

/**
 * Receives each message the push client gets.
 */
public interface PushCallback {
    /**
     * Gets every message the client receives, so any sorting by kind is left to the
     * implementation.
     */
    void onMessage(MqttMessage message);
}
