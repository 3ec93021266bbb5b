package com.talvefen.sdk.protocol;

import android.content.Context;

import com.talvefen.sdk.util.LogUtil;

import java.io.IOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;

/**
 * The reader thread of a UDPClient: listens for the device's answers on a UDP port (broadcasts
 * included) and hands each one to the callback through UDPServerRead's loop on this thread.
 * Answers are lines of the device protocol, so they hold a "/"; the client's own probe, which a
 * broadcast also brings to this port, is dropped. If the port cannot be bound the callback gets
 * onPortError with the next port to try. interrupt() ends the thread and closes the port.
 */
public class UDPClientRead extends Thread {
    private final String deviceId;
    private final int port;
    private final UDPReadCallback callback;

    public UDPClientRead(Context context, String deviceId, int port, UDPReadCallback callback) {
        super("talvefen-udp-read-" + port);
        this.deviceId = deviceId;
        this.port = port;
        this.callback = callback;
    }

    @Override
    public void run() {
        Selector selector = null;
        DatagramChannel channel = null;
        try {
            selector = Selector.open();
            channel = DatagramChannel.open();
            // Must be set before bind: it lets this socket share the port with another one bound
            // to it.
            channel.socket().setReuseAddress(true);
            channel.socket().setBroadcast(true);
            try {
                channel.socket().bind(new InetSocketAddress(port));
            } catch (BindException e) {
                LogUtil.e("udp port " + port + " busy: " + e.getMessage());
                // The thread ends here without onError; the caller picks the next port.
                callback.onPortError(port + 1);
                return;
            }
            // A channel must be non-blocking before it can register with a selector.
            channel.configureBlocking(false);
            channel.register(selector, SelectionKey.OP_READ);
            LogUtil.d("udp reader listening on " + port);
            // An interrupt that came before this point skips the loop; the finally still closes
            // the port.
            if (!isInterrupted()) {
                new UDPServerRead(selector, new AnswerFilter()).run();
            }
        } catch (IOException e) {
            LogUtil.e("udp reader failed: " + e);
            callback.onError();
        } finally {
            // Selector and channel are closed on every exit, the bind failure included.
            close(selector);
            close(channel);
            LogUtil.d("udp reader on " + port + " ends");
        }
    }

    private static void close(java.io.Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException e) {
            // already closed
        }
    }

    /** Passes on device answers only, and nothing after this reader is interrupted. */
    private class AnswerFilter implements UDPReadCallback {
        /**
         * For a deviceId "abc" this is "/abc/S00/1/-1".
         */
        private final String ownProbe = "/" + deviceId + "/S00/1/-1";

        @Override
        public void onEnd(String resp) {
            String s = resp == null ? "" : resp.trim();
            // isInterrupted is the reader thread's own flag. A text without "/" is not a protocol
            // line.
            if (isInterrupted() || !s.contains("/") || s.equals(ownProbe)) {
                LogUtil.d("udp reader skips " + s);
                return;
            }
            callback.onEnd(s);
        }

        @Override
        public void onError() {
            // Closing the port on interrupt can raise errors, so those are not reported.
            if (!isInterrupted()) callback.onError();
        }

        @Override
        public void onPortError(int port) {
            // Port errors are passed on even after an interrupt.
            callback.onPortError(port);
        }
    }
}
