package hosts;

import java.io.IOException;

/**
 * Starts and stops the stand-ins for the app's hosts: the broker (127.0.0.1:1886), the cloud
 * (127.0.0.1:443, HTTPS) and the device hotspot (127.0.0.1:2000). Tests seed accounts and devices through
 * {@link #cloud} and choose the device at the hotspot with {@link #setHotspotDevice(Device)}.
 */
public class Hosts {
    public final Broker broker;
    public final Cloud cloud;
    public final DeviceServer hotspot;

    public Hosts(int cloudPort, int brokerPort, int devicePort) {
        broker = new Broker(brokerPort);
        cloud = new Cloud(cloudPort, broker);
        hotspot = new DeviceServer(devicePort);
    }

    public static Hosts start() throws IOException {
        Hosts h = new Hosts(443, 1886, 2000);
        h.startAll();
        return h;
    }

    public void startAll() throws IOException {
        try {
            broker.start();
            cloud.start();
            hotspot.start();
        } catch (IOException | RuntimeException e) {
            stop();
            throw e;
        }
    }

    /** The device whose access point the phone joins; the cloud knows it once it has joined a router. */
    public void setHotspotDevice(Device device) {
        hotspot.setDevice(device);
        if (device != null) cloud.addDevice(device);
    }

    public void stop() {
        hotspot.stop();
        cloud.stop();
        broker.stop();
    }

    /** Runs the stand-ins until the process is stopped. */
    public static void main(String[] args) throws Exception {
        Hosts h = start();
        Runtime.getRuntime().addShutdownHook(new Thread(h::stop));
        System.out.println("hosts: cloud 127.0.0.1:443, broker 127.0.0.1:1886, device 127.0.0.1:2000");
        Thread.currentThread().join();
    }
}
