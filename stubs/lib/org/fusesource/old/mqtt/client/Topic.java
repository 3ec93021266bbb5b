package org.fusesource.old.mqtt.client;

/**
 * Stand-in for the relocated copy of mqtt-client's Topic (org.fusesource.old.mqtt.client): holds
 * the real org.fusesource.mqtt.client.Topic built from the same name and QoS.
 */
public class Topic {

    final org.fusesource.mqtt.client.Topic real;

    public Topic(String name, QoS qos) {
        real = new org.fusesource.mqtt.client.Topic(name, qos.real());
    }
}
