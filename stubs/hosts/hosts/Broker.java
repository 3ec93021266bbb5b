package hosts;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.broker.security.PermitAllAuthorizatorPolicy;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Properties;

/**
 * Stand-in for the push server (push.server.example:1886): a moquette MQTT broker on 127.0.0.1 that
 * takes any user name and password. The cloud publishes each device answer line on the topic named
 * by the user name of the account that owns the device.
 */
public class Broker {
    private final int port;
    private Server server;

    public Broker(int port) {
        this.port = port;
    }

    public void start() throws IOException {
        Properties p = new Properties();
        p.setProperty("host", "127.0.0.1");
        p.setProperty("port", String.valueOf(port));
        p.setProperty("allow_anonymous", "true");
        p.setProperty("persistence_enabled", "false");
        p.setProperty("telemetry_enabled", "false");
        p.setProperty("websocket_port", "disabled");
        server = new Server();
        server.startServer(new MemoryConfig(p), Collections.emptyList(), null,
                (clientId, user, password) -> true, new PermitAllAuthorizatorPolicy());
    }

    /** Publishes one line (QoS 1, not retained) on a topic. */
    public void publish(String topic, String line) {
        if (server == null) return;
        server.internalPublish(MqttMessageBuilders.publish()
                .topicName(topic)
                .retained(false)
                .qos(MqttQoS.AT_LEAST_ONCE)
                .payload(Unpooled.copiedBuffer(line.getBytes(StandardCharsets.UTF_8)))
                .build(), "cloud");
    }

    /** How many MQTT clients are connected now. */
    public int connectedClients() {
        return server == null ? 0 : server.listConnectedClients().size();
    }

    public void stop() {
        if (server != null) server.stopServer();
        server = null;
    }
}
