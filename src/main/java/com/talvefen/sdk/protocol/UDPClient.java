/*
 * Runs device discovery over UDP. connect starts a UDPClientRead listener on the current port,
 * plus a thread that sends one probe datagram every two seconds. Results come back through the
 * UDPReadCallback methods, which forward them to the UDPClientCallback and stop the probing. The
 * port field, the reader and retryCount are shared by the caller's thread, the broadcast thread
 * and the reader callbacks, and after connect every reader swap happens under the static lock.
 * setCallback has to come before connect, because onEnd and onError call the callback without a
 * null check.
 */
package com.talvefen.sdk.protocol;

import com.talvefen.sdk.config.Configuration;
import android.content.Context;
import android.text.TextUtils;

import com.talvefen.sdk.util.LogUtil;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;

public class UDPClient implements UDPReadCallback {
    private static final int DEFAULT_PORT = 4000;

    /**
     * Volatile because onPortError writes it from a reader callback while the broadcast thread
     * reads it each round. It only picks the port for new readers; probes always go to
     * DEFAULT_PORT.
     */
    private volatile int port = DEFAULT_PORT;

    private Context context;
    private UDPClientRead reader;
    private String deviceId;
    private String message;
    private MultiBroadcastThread broadcastThread;

    private UDPClientCallback callback;

    public UDPClient(Context context, String deviceId, String message) {
        this.context = context;
        this.deviceId = deviceId;
        this.message = message;
    }

    /**
     * Counts probe rounds spent on a non-default port, and is read and written only under lock.
     */
    private int retryCount = 0;

    private class MultiBroadcastThread extends Thread {
        @Override
        public void run() {
            LogUtil.d("udp MultiBroadcastThread start");
            while (true) {
                // Example: after onPortError(4001), rounds one to four raise retryCount to 4. The
                // fourth round exceeds 3, so the block below rebuilds the reader on 4000 and
                // zeroes the count before that round's probe.
                if (port != DEFAULT_PORT) {
                    synchronized (lock) {
                        retryCount++;
                    }
                }
                // after too many rounds on a non-default port, restart the reader on the default port
                synchronized (lock) {
                    // A null reader means disconnect has run, so no listener is revived.
                    if (retryCount > 3 && reader != null) {
                        port = DEFAULT_PORT;
                        reader.interrupt();
                        reader = new UDPClientRead(context, deviceId, port, UDPClient.this);
                        reader.start();
                        retryCount = 0;
                    }
                }
                sendBroadcast();
                // An interrupt from disconnect, onEnd or onError ends the loop here. If it lands
                // during sendBroadcast the flag stays set, so the next sleep throws at once.
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    break;
                }
            }
            LogUtil.d("udp MultiBroadcastThread die");
        }
    }

    /**
     * Static, so it is shared by every UDPClient instance, not only this one.
     */
    private static Object lock = new Object();

    private void sendBroadcast() {
        String content;
        // Without a configured message the payload falls back to a fixed path built from deviceId;
        // otherwise message is sent unchanged.
        if (TextUtils.isEmpty(message)) {
            content = "/" + deviceId + "/S00/1/-1";
        } else {
            content = message;
        }
        LogUtil.d("====================" + content);
        try {
            InetAddress group = InetAddress.getByName(Configuration.getDeviceAddress("255.255.255.255"));
            DatagramPacket packet = new DatagramPacket(content.getBytes(),
                    content.length(), group, DEFAULT_PORT);

            // A new socket is opened and closed for each probe, also when joining or sending throws.
            try (MulticastSocket ms = new MulticastSocket()) {
                ms.setLoopbackMode(true);
                InetAddress multiGroup = InetAddress.getByName(Configuration.getDeviceAddress("224.5.0.7"));
                // A unicast setting (tests: 127.0.0.1) is no group to join.
                if (multiGroup.isMulticastAddress()) ms.joinGroup(multiGroup);
                ms.send(packet);
            }
        } catch (Exception e) {
            // A resolve or send failure is only printed, and probing carries on in the next round.
            e.printStackTrace();
        }
    }

    /**
     * Starts the listener on the current port and then the probing thread; these assignments are
     * not made under lock.
     */
    public void connect() {
        reader = new UDPClientRead(context, deviceId, port, this);
        reader.start();

        broadcastThread = new MultiBroadcastThread();
        broadcastThread.start();
    }

    public void disconnect() {
        // Under the lock the broadcast thread's fallback also takes, so it cannot restart a reader
        // after this one is stopped.
        synchronized (lock) {
            if (reader != null) {
                reader.interrupt();
                reader = null;
            }
        }

        // Interrupted outside the lock; by then its fallback sees a null reader and skips the
        // restart.
        if (broadcastThread != null) {
            broadcastThread.interrupt();
            broadcastThread = null;
        }
    }

    public void setCallback(UDPClientCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onEnd(String resp) {
        // Reports the reply and stops probing, but leaves the reader running.
        callback.onUDPEnd(resp);
        if (broadcastThread != null) broadcastThread.interrupt();
    }

    @Override
    public void onError() {
        callback.onUDPError();
        if (broadcastThread != null) broadcastThread.interrupt();
    }

    @Override
    public void onPortError(int port) {
        // Rebinding to the reported port makes the broadcast thread begin counting retries toward
        // the fallback; after disconnect no reader is started.
        synchronized (lock) {
            if (reader == null) return;
            this.port = port;
            reader.interrupt();
            reader = new UDPClientRead(context, deviceId, port, this);
            reader.start();
        }
    }

    public interface UDPClientCallback {
        void onUDPEnd(String resp);

        void onUDPError();
    }
}
