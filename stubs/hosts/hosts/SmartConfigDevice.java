package hosts;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for an SV601 device in smart-config mode (SmartSouthSV601ConfigTask). Not on any network
 * yet, it reads only the lengths of the phone's UDP packets to 255.255.255.255:8300 (tests point
 * that address at 127.0.0.1, so it listens on 127.0.0.1:8300). Each character comes as a pair: a
 * packet of 257 + (code ^ ks[0]) bytes, then one of 1 + (char ^ ks[j]) bytes, ks being 256 bytes of
 * RC4 keyed "Key" and code j, 2j+1 or 4j+2 for position j of the segments "iot", [ssid length,
 * password length, the phone's IPv4 bytes] and ssid+password, each closed by its CRC-8 (poly 0x1D).
 * Once it has the router's SSID and password it joins the router (the Device's joinedSsid,
 * joinedPassword, online) and reports to the phone's TCP server at <phone ip>:8209 with its hello
 * "/<id>/type/<n>"; {@link #reply} keeps the phone's answer ("ok").
 */
public class SmartConfigDevice {
    public static final int PORT = 8300, PHONE_PORT = 8209;

    private final Device device;
    private final int[] ks = keyStream("Key");
    private DatagramSocket socket;
    private int code = -1, segment, ssidLength = -1, passwordLength;
    private StringBuilder frame;
    private String phone;
    public volatile String reply;

    public SmartConfigDevice(Device device) {
        this.device = device;
    }

    public SmartConfigDevice start() throws IOException {
        socket = new DatagramSocket(new InetSocketAddress("127.0.0.1", PORT));
        Thread t = new Thread(this::listen, "smart-config-device");
        t.setDaemon(true);
        t.start();
        return this;
    }

    public void stop() {
        if (socket != null) socket.close();
    }

    private void listen() {
        byte[] buf = new byte[1024];
        while (!socket.isClosed() && reply == null) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                socket.receive(p);
                if (length(p.getLength())) report();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Takes one packet length; true once the SSID and password are known. */
    private boolean length(int n) {
        if (n > 256) {
            code = (n - 257) ^ ks[0];
            return false;
        }
        if (code < 0) return false; // a probe
        int c = code;
        code = -1;
        if (frame == null || c != code(segment, frame.length())) {
            if (c > 2) {
                frame = null;
                return false;
            }
            segment = c;
            frame = new StringBuilder();
        }
        frame.append((char) ((n - 1) ^ ks[frame.length()]));
        int size = segment == 0 ? 4 : segment == 1 ? 7 : ssidLength < 0 ? 1 : ssidLength + passwordLength + 1;
        if (frame.length() < size) return false;
        String f = frame.toString();
        frame = null;
        if (crc(f.substring(0, size - 1)) != f.charAt(size - 1)) return false;
        if (segment == 1) {
            ssidLength = f.charAt(0);
            passwordLength = f.charAt(1);
            phone = (int) f.charAt(2) + "." + (int) f.charAt(3) + "." + (int) f.charAt(4) + "." + (int) f.charAt(5);
        } else if (segment == 2 && ssidLength >= 0) {
            device.joinedSsid = f.substring(0, ssidLength);
            device.joinedPassword = f.substring(ssidLength, ssidLength + passwordLength);
            device.online = true;
            return true;
        }
        return false;
    }

    private void report() {
        try (Socket s = new Socket(phone, PHONE_PORT)) {
            OutputStream out = s.getOutputStream();
            out.write(device.hello().getBytes(StandardCharsets.UTF_8));
            out.flush();
            InputStream in = s.getInputStream();
            byte[] b = new byte[64];
            int n = in.read(b);
            reply = n > 0 ? new String(b, 0, n, StandardCharsets.UTF_8) : "";
        } catch (IOException e) {
            reply = "";
        }
    }

    private static int code(int segment, int j) {
        return segment == 0 ? j & 0xFF : segment == 1 ? (j << 1 & 0xFF) | 1 : (j << 2 & 0xFF) | 2;
    }

    private static char crc(String s) {
        int crc = 0;
        for (int i = 0; i < s.length(); i++) {
            crc ^= s.charAt(i);
            for (int b = 0; b < 8; b++) crc = (crc & 0x80) != 0 ? ((crc << 1) & 0xFF) ^ 0x1D : crc << 1;
        }
        return (char) crc;
    }

    private static int[] keyStream(String key) {
        int[] s = new int[256], out = new int[256];
        for (int i = 0; i < 256; i++) s[i] = i;
        for (int i = 0, j = 0; i < 256; i++) {
            j = (j + s[i] + key.charAt(i % key.length())) % 256;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
        }
        for (int k = 0, i = 0, j = 0; k < 256; k++) {
            i = (i + 1) % 256;
            j = (j + s[i]) % 256;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
            out[k] = s[(s[i] + s[j]) % 256];
        }
        return out;
    }
}
