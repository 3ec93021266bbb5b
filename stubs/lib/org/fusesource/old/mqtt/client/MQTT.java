package org.fusesource.old.mqtt.client;

import java.net.URISyntaxException;

/**
 * Stand-in for the relocated copy of mqtt-client's MQTT settings class
 * (org.fusesource.old.mqtt.client): each setter hands on to a real org.fusesource.mqtt.client.MQTT
 * (mqtt-client 1.16), and callbackConnection() wraps the real connection.
 */
public class MQTT {

    private final org.fusesource.mqtt.client.MQTT real = new org.fusesource.mqtt.client.MQTT();

    public void setHost(String host) throws URISyntaxException {
        real.setHost(host);
    }

    public void setCleanSession(boolean cleanSession) {
        real.setCleanSession(cleanSession);
    }

    public void setUserName(String userName) {
        real.setUserName(userName);
    }

    public void setPassword(String password) {
        real.setPassword(password);
    }

    public void setConnectAttemptsMax(long max) {
        real.setConnectAttemptsMax(max);
    }

    public void setReconnectAttemptsMax(long max) {
        real.setReconnectAttemptsMax(max);
    }

    public void setReconnectDelay(long delayMillis) {
        real.setReconnectDelay(delayMillis);
    }

    public void setReconnectBackOffMultiplier(double multiplier) {
        real.setReconnectBackOffMultiplier(multiplier);
    }

    public void setKeepAlive(short seconds) {
        real.setKeepAlive(seconds);
    }

    public void setSendBufferSize(int bytes) {
        real.setSendBufferSize(bytes);
    }

    public CallbackConnection callbackConnection() {
        return new CallbackConnection(real.callbackConnection());
    }
}
