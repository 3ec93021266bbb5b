package org.fusesource.old.mqtt.client;

/**
 * Stand-in for the relocated copy of mqtt-client's QoS (org.fusesource.old.mqtt.client): the same
 * three levels, each mapped to the real org.fusesource.mqtt.client.QoS of the same name.
 */
public enum QoS {
    AT_MOST_ONCE, AT_LEAST_ONCE, EXACTLY_ONCE;

    org.fusesource.mqtt.client.QoS real() {
        return org.fusesource.mqtt.client.QoS.valueOf(name());
    }
}
