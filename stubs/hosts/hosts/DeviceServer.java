package hosts;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the device's own access point at 10.10.100.254:2000 (tests point that address at
 * 127.0.0.1): a TCP server that sends the current device's hello on each connection and then answers
 * each line with {@link Device#handle(String)}. The hello also answers a first "/SCINANIOT/DEVICE_REQUEST".
 */
public class DeviceServer {
    private final int port;
    private volatile Device device;
    private ServerSocket server;
    private final Set<Socket> open = ConcurrentHashMap.newKeySet();

    public DeviceServer(int port) {
        this.port = port;
    }

    /** The device whose hotspot the phone reaches; null closes new connections at once. */
    public void setDevice(Device device) {
        this.device = device;
    }

    public Device getDevice() {
        return device;
    }

    public void start() throws IOException {
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new java.net.InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        Thread t = new Thread(this::accept, "device-server");
        t.setDaemon(true);
        t.start();
    }

    private void accept() {
        while (server != null && !server.isClosed()) {
            try {
                Socket s = server.accept();
                Thread t = new Thread(() -> serve(s), "device-session");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        Device d = device;
        open.add(s);
        try (Socket socket = s) {
            if (d == null) return;
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            PrintWriter out = new PrintWriter(socket.getOutputStream(), true);
            out.print(d.hello() + "\n");
            out.flush();
            boolean first = true;
            String line;
            while ((line = in.readLine()) != null) {
                boolean request = line.trim().equals("/SCINANIOT/DEVICE_REQUEST");
                List<String> replies = d.handle(line);
                if (!(request && first)) {
                    for (String r : replies) out.print(r + "\n");
                    out.flush();
                }
                first = false;
            }
        } catch (IOException ignored) {
            // the phone closed or reset the connection
        } finally {
            open.remove(s);
        }
    }

    public void stop() {
        try {
            if (server != null) server.close();
        } catch (IOException ignored) {
            // already closed
        }
        server = null;
        for (Socket s : open) {
            try {
                s.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }
}
