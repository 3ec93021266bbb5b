package hosts;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for a device on the phone's network answering the SDK's UDP discovery (UDPClient probes
 * 255.255.255.255:4000; tests point that address at 127.0.0.1). It listens on 127.0.0.1:4000 for
 * "SMNT" (any device) or "/<id>/S00/1/-1" (this device) and answers "<its address>,/<company>/<id>"
 * (company: the id's first four digits) by broadcast to port 4000 of its network, here the loopback
 * broadcast 127.255.255.255, where the phone's reader listens on all addresses.
 */
public class UdpDiscovery {
    public static final int PORT = 4000;
    private static final String ADDRESS = "127.0.0.1";

    private final Device device;
    private DatagramSocket socket;

    public UdpDiscovery(Device device) {
        this.device = device;
    }

    public UdpDiscovery start() throws IOException {
        socket = new DatagramSocket(null);
        socket.setReuseAddress(true);
        socket.setBroadcast(true);
        socket.bind(new InetSocketAddress(ADDRESS, PORT));
        Thread t = new Thread(this::serve, "udp-discovery");
        t.setDaemon(true);
        t.start();
        return this;
    }

    private void serve() {
        byte[] buf = new byte[1024];
        while (!socket.isClosed()) {
            try {
                DatagramPacket in = new DatagramPacket(buf, buf.length);
                socket.receive(in);
                String probe = new String(in.getData(), 0, in.getLength(), StandardCharsets.UTF_8).trim();
                if (probe.equals("SMNT") || probe.equals("/" + device.id + "/S00/1/-1")) {
                    byte[] answer = (ADDRESS + ",/" + device.id.substring(0, 4) + "/" + device.id)
                            .getBytes(StandardCharsets.UTF_8);
                    socket.send(new DatagramPacket(answer, answer.length,
                            InetAddress.getByName("127.255.255.255"), PORT));
                }
            } catch (IOException e) {
                return;
            }
        }
    }

    public void stop() {
        if (socket != null) socket.close();
    }
}
