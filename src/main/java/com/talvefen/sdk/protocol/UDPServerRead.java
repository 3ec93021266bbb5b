/*
 * Reads datagrams on its own thread from a Selector whose channels the caller has already
 * registered. Each select round hands every ready key to handleKey, which decodes up to 1024 bytes
 * as UTF-8 and passes the text to onEnd. The loop stops once select returns zero. Any exception,
 * including a key that is not readable, ends the thread with one onError call.
 */
package com.talvefen.sdk.protocol;

import com.talvefen.sdk.util.LogUtil;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.Set;

public class UDPServerRead extends Thread {
    private UDPReadCallback callback;
    private Selector selector;
    private DatagramChannel channel;

    public UDPServerRead(Selector selector, UDPReadCallback callback) {
        this.selector = selector;
        this.callback = callback;
    }

    private String readMessage(DatagramChannel channel) throws IOException {
        // 读取服务器端response
        ByteBuffer inBuffer = ByteBuffer.allocate(1024);
        /**
         * 从缓冲区内容的开始处清空缓冲区，使缓冲器进入定义良好的状态。
         * 即： position 被设为0 limit被设为capacity mark丢弃
         */
        ((Buffer) inBuffer).clear();
        // A datagram larger than the 1024-byte buffer is cut to fit; if nothing is read, the
        // buffer stays empty and an empty string is returned.
        channel.receive(inBuffer);
        /**
         * 该方法把limit 设置为 position 然后position置为0 frees any mark
         */
        ((Buffer) inBuffer).flip();
        // 读取缓冲区内的内容
        if (inBuffer.remaining() < 1) {
            return "";
        }
        byte[] array = new byte[inBuffer.remaining()];

        // The absolute get(i) leaves position unchanged, so remaining() keeps the full length for
        // the whole copy.
        for (int i = 0; i < inBuffer.remaining(); i++) {
            array[i] = inBuffer.get(i);
        }
        return new String(array, "UTF-8");
    }

    private synchronized void handleKey(SelectionKey key) throws IOException {
        if (key.isReadable()) {
            channel = (DatagramChannel) key.channel();
            String message = readMessage(channel);
            byte[] bytes = message.getBytes();
            callback.onEnd(new String(bytes));
        } else {
            throw new IOException("read error");
        }
    }

    @Override
    public void run() {
        try {
            // select blocks until a key is ready; a zero return ends the thread without any
            // callback.
            while (selector.select() > 0) {
                Set<SelectionKey> keys = selector.selectedKeys();
                LogUtil.d("receive the response");
                for (SelectionKey key : keys) {
                    handleKey(key);
                }
                // The selector never removes handled keys from this set itself, so without
                // clearing it they would be handled again in the next round.
                keys.clear();
            }
        } catch (Exception e) {
            LogUtil.d("tcp TCPClientRead die");
            e.printStackTrace();
            callback.onError();
        }
    }
}
