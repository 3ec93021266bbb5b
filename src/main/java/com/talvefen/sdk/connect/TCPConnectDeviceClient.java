package com.talvefen.sdk.connect;

import com.talvefen.sdk.util.LogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Sends the router settings to a device over TCP (its own access point, e.g. host:2000), in lines
 * ending "\n": the device-id request, whose answer line identifies the device; then the
 * configuration built from that answer; then it reads lines until one holds the success key.
 * Subclasses give the three texts; an empty text skips its step. Runs on its own thread.
 */
public abstract class TCPConnectDeviceClient {
    private static final int CONNECT_TIMEOUT = 10 * 1000;
    /**
     * A device silent for 30 s fails the read with a timeout, which reaches onTCPConnectError.
     */
    private static final int READ_TIMEOUT = 30 * 1000;

    private final String host;
    private final int port;
    private final TCPConnectCallback callback;

    public TCPConnectDeviceClient(String host, int port, TCPConnectCallback callback) {
        this.host = host;
        this.port = port;
        this.callback = callback;
    }

    /** The line that asks the device for its id, e.g. "/SCINANIOT/DEVICE_REQUEST". */
    public abstract String getDeviceIdRequestKey();

    /** The text the device's answer to the configuration holds on success, e.g. "/S99/1/OK". */
    public abstract String getDeviceConfigSuccessRequestKey();

    /** The configuration line for the device that answered the id request with deviceAnswer. */
    public abstract String getConfigInfo(String deviceAnswer);

    /** Starts the session on a new thread; the outcome goes to the callback. */
    public void connectTCP() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                session();
            }
        }, "talvefen-tcp-config").start();
    }

    private void session() {
        Socket s = new Socket();
        try {
            // The connect has its own timeout; setSoTimeout covers only the reads after it.
            s.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT);
            s.setSoTimeout(READ_TIMEOUT);
            LogUtil.d("tcp connected to " + host + ":" + port);
            // Runs on the session thread, before any line is sent.
            callback.onTCPConnected();
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8"));
            OutputStream out = s.getOutputStream();

            String deviceAnswer = "";
            String idRequest = getDeviceIdRequestKey();
            if (!isEmpty(idRequest)) {
                writeLine(out, idRequest);
                // Blanks around the answer are removed, so getConfigInfo and onTCPConfigEnd get
                // the bare text.
                deviceAnswer = readLine(in).trim();
                LogUtil.d("device answer " + deviceAnswer);
            }

            // This is called even when the id step was skipped; it then gets "".
            String config = getConfigInfo(deviceAnswer);
            if (!isEmpty(config)) writeLine(out, config);

            String successKey = getDeviceConfigSuccessRequestKey();
            if (!isEmpty(successKey)) {
                String line;
                // Lines without the key are logged and skipped. Only a line with the key, a read
                // timeout or a close by the device ends the wait.
                do {
                    line = readLine(in);
                    LogUtil.d("config answer " + line);
                } while (!line.contains(successKey));
            }
            // Reached only once the success key was seen or its step skipped.
            callback.onTCPConfigEnd(deviceAnswer);
        } catch (IOException e) {
            LogUtil.e("tcp config failed: " + e);
            callback.onTCPConnectError();
        } finally {
            try {
                // The socket is closed on every path, success or error.
                s.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }

    private static void writeLine(OutputStream out, String line) throws IOException {
        // Each line is flushed at once so the device can answer before the next read.
        out.write((line + "\n").getBytes("UTF-8"));
        out.flush();
    }

    /** The next line; the device closing the session is an error. */
    private static String readLine(BufferedReader in) throws IOException {
        String line = in.readLine();
        if (line == null) throw new IOException("device closed the session");
        return line;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** Outcome of a session; called on the session's thread. */
    public interface TCPConnectCallback {
        /** The device confirmed the configuration; deviceAnswer is its answer to the id request. */
        void onTCPConfigEnd(String deviceAnswer);

        /** Connecting, writing or reading failed, or the device closed the session. */
        void onTCPConnectError();

        /** The TCP connection is open. */
        void onTCPConnected();
    }
}
