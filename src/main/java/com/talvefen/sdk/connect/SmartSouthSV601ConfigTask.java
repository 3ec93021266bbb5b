/*
 * Puts a device on a Wi-Fi network by broadcasting the access point's SSID, password and the
 * phone's IP as UDP packet lengths, then waits for the device to answer over TCP. doInBackground
 * stores the credentials, posts to the handler and blocks on lock. The handler reads the phone's
 * Wi-Fi IP and then either starts the sender and listener threads or reports a failure. The sender
 * builds three checksummed segments and maps each character through an RC4 key stream to packet
 * lengths sent to port 8300, while the listener accepts connections on port 8209. A reply or a
 * failure goes through onProgressUpdate to the callback and then to finish, which stops both
 * threads and releases doInBackground.
 */
package com.talvefen.sdk.connect;

import com.talvefen.sdk.config.Configuration;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;

import com.talvefen.sdk.interfaces.ConfigDeviceCallback;
import com.talvefen.sdk.util.LogUtil;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

public class SmartSouthSV601ConfigTask extends TalvefenConfigDeviceTask {
    /**
     * Monitor that doInBackground waits on and finish notifies; it keeps the background worker
     * parked until the task ends.
     */
    private Object lock = new Object();
    private String apSsid;
    private String apPassword;
    ConfigDeviceCallback callback;
    Thread udpSenderThread;
    Thread tcpListenerThread;
    Context context;
    
    ServerSocket serverSocket;
    /**
     * The phone's IPv4 address as four chars, lowest byte first, set by setIp; segment 1 copies
     * these four chars.
     */
    StringBuffer ipBuffer;
    Random random = new Random();
    
    int segmentCount = 3;
    /**
     * Plain frames: segment 0 is the prefix, 1 holds the SSID and password lengths plus the four
     * IP bytes, and 2 holds the SSID then the password. Each segment ends with a checksum char.
     */
    StringBuffer[] segments = new StringBuffer[segmentCount];
    /**
     * Position codes, one per char of the matching segment, built by encodeSegment; they hold
     * index information only, not the segment's text.
     */
    StringBuffer[] encodedSegments = new StringBuffer[segmentCount];
    /**
     * Rounds in sendProbes, each sending four packets, so 600 probe packets about 10 ms apart go
     * out before each frame pass.
     */
    int probeRounds = 150;
    /**
     * Resend count per pass for segments 0, 1 and 2, parsed with Integer.valueOf on every loop
     * check.
     */
    String[] repeatCounts = {"10", "10", "5"};
    InetAddress broadcastAddress;
    String prefix = "iot";
    String rc4Key = "Key";
    String alphabet = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    /**
     * RC4 state, permuted first by initSbox and then further by generateKeyStream.
     */
    int[] sbox = new int[256];
    /**
     * Data value for each position of the current segment, filled by prepareSegment; the data
     * packet for position j is dataLengths[j] + 1 bytes long.
     */
    int[] dataLengths = new int[256];
    /**
     * Code value for each position; the code packet for position j is codeLengths[j] + 257 bytes,
     * so for byte-sized values it stays longer than any data packet.
     */
    int[] codeLengths = new int[256];
    /**
     * First 256 bytes of RC4 output, filled once per sender thread; position j of a segment is
     * masked with keyStream[j].
     */
    int[] keyStream = new int[256];
    String text;
    
    public SmartSouthSV601ConfigTask(Context context, ConfigDeviceCallback callback) {
        this.context = context.getApplicationContext();
        this.callback = callback;
    }
    
    /**
     * Blocks the background thread until finish calls notifyAll on lock; an interrupt also ends
     * the wait, silently.
     */
    private void awaitFinish(){
        synchronized (lock) {
            try {
                lock.wait();
            } catch (InterruptedException ex) {
                // Ignored.
            }
        }
    }
    
    /**
     * Runs on the looper of the thread that created the task. With no Wi-Fi IP it calls
     * publishProgress with no values, which onProgressUpdate reports as a failure.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (loadWifiIp()) {
                startThreads();
            } else {
                publishProgress();
            }
        };
    };
    
    /**
     * One full pass: probes, then builds and checksums all three segments, then sends each
     * position of each segment as a pair of broadcast packets whose lengths carry the values.
     * Cancellation is checked after each segment build and each packet pair.
     */
    public void sendBroadcast() {
        sendProbes();
        
        for (int i = 0; i < segmentCount; i++) {
            segments[i] = new StringBuffer();

            if (i == 0) {
                segments[0].append(prefix);
            } else if (i == 1) {
                // Lengths travel as single char values, so segment 2 is SSID length plus password
                // length plus one checksum char long.
                segments[1].append((char) apSsid.length()).append((char) apPassword.length());
                segments[1].append(ipBuffer.charAt(0)).append(ipBuffer.charAt(1)).append(ipBuffer.charAt(2))
                        .append(ipBuffer.charAt(3));
            } else {
                segments[2].append(apSsid).append(apPassword);
            }

            // The checksum covers everything appended so far in this segment, e.g. "iot" for
            // segment 0, and becomes its last position.
            char checksum = computeChecksum((char) 0x1D, segments[i].length(), i);
            segments[i].append(checksum);
            
            // Must follow the checksum append, because the code buffer is sized from the segment's
            // current length.
            encodeSegment(i);
            
            if (isCancelled()) {
                return;
            }
        }
        
        for (int i = 0; i < segmentCount; i++) {
            // Overwrites the previous segment's values; keyStream must already be filled by the
            // sender thread.
            prepareSegment(i);

            for (int repeat = 0; repeat < Integer.valueOf(repeatCounts[i]); repeat++) {
                for (int j = 0; j < segments[i].length(); j++) {
                    // The payload is random characters and only its length carries information, so
                    // a value of 0 still yields a 1-byte packet.
                    AtomicReference<StringBuffer> dataPacket = new AtomicReference<StringBuffer>(new StringBuffer());
                    for (int k = 0; k < dataLengths[j] + 1; k++) {
                        dataPacket.get().append(alphabet.charAt(random.nextInt(alphabet.length())));
                    }

                    AtomicReference<StringBuffer> codePacket = new AtomicReference<StringBuffer>(new StringBuffer());
                    for (int k = 0; k < codeLengths[j] + 1 + 256; k++) {
                        codePacket.get().append(alphabet.charAt(random.nextInt(alphabet.length())));
                    }
                    // A new socket per packet pair; try-with-resources closes it when send throws,
                    // and errors are only printed, so the pass moves on to the next position.
                    try (DatagramSocket udpSocket = new DatagramSocket()) {
                        udpSocket.setBroadcast(true);

                        broadcastAddress = InetAddress.getByName(Configuration.getDeviceAddress("255.255.255.255"));

                        DatagramPacket packet = new DatagramPacket(codePacket.get().toString().getBytes(),
                                codePacket.get().length(), broadcastAddress, 8300);
                        udpSocket.send(packet);
                        try {
                            Thread.sleep(10);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        packet = new DatagramPacket(dataPacket.get().toString().getBytes(),
                                dataPacket.get().length(), broadcastAddress, 8300);
                        udpSocket.send(packet);
                        try {
                            Thread.sleep(10);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (isCancelled()) {
                            return;
                        }
                    } catch (SocketException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    
                    if (isCancelled()) {
                        return;
                    }
                }
            }
            
            if (isCancelled()) {
                return;
            }
        }
    }

    /**
     * Bitwise CRC-8 over the first length chars of a segment: shift left, and XOR with polynomial
     * whenever the top bit of the 8-bit value was set. For a single char 0x01, seven shifts reach
     * 0x80, and the eighth drops that bit and XORs in 0x1D, giving 0x1D.
     */
    char computeChecksum(char polynomial, int length, int segmentIndex) {
        char crc = 0;
        for (int i = 0; i < length; i++) {
            crc ^= segments[segmentIndex].charAt(i);
            for (int j = 0; j < 8; j++) {
                crc = (crc & 0x80 & 0xFF) != 0 ? (char) ((crc << 1 & 0xFF) ^ polynomial) : (char) (crc << 1);
            }
        }
        return crc;
    }
    
    /**
     * Splits the int lowest byte first, e.g. 0x0101A8C0 becomes chars 0xC0, 0xA8, 0x01, 0x01.
     */
    void setIp(int ip) {
        ipBuffer = new StringBuffer();
        ipBuffer.append((char) (ip & 0xFF)).append((char) (ip >> 8 & 0xFF)).append((char) (ip >> 16 & 0xFF))
                .append((char) (ip >> 24 & 0xFF));
    }
    
    /**
     * Returns false without touching ipBuffer when the current Wi-Fi address is 0.
     */
    boolean loadWifiIp() {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        android.net.wifi.WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ipAddr = wifiInfo.getIpAddress();
        if (ipAddr == 0) {
            return false;
        }
        setIp(ipAddr);
        return true;
    }

    /**
     * The null checks stop a repeated handler message from starting duplicate threads; finish sets
     * both fields back to null.
     */
    void startThreads() {
        if (udpSenderThread == null) {
            udpSenderThread = new sendUdpThread();
            udpSenderThread.start();
        }

        if (tcpListenerThread == null) {
            tcpListenerThread = new tcpThread();
            tcpListenerThread.start();
        }
    }
    
    /**
     * For position i, the data value is the segment char XOR keyStream[i], and the code value is
     * the position code XOR keyStream[0]. Index length then receives 10 in both arrays, so the
     * segment must be at most 255 chars long to stay inside the arrays.
     */
    void prepareSegment(int segmentIndex) {
        int i;
        for (i = 0; i < segments[segmentIndex].length(); i++) {
            dataLengths[i] = segments[segmentIndex].charAt(i) ^ keyStream[i];
            codeLengths[i] = encodedSegments[segmentIndex].charAt(i) ^ keyStream[0];
        }
        dataLengths[i] = 10;
        codeLengths[i] = 10;
    }
    
    /**
     * RC4 key scheduling: starts from the identity permutation, then swaps each index with a j
     * accumulated from the state and the key chars, cycling through rc4Key.
     */
    void initSbox() {
        int temp, j = 0;
        for (int i = 0; i < 256; i++) {
            sbox[i] = i;
        }

        for (int i = 0; i < 256; i++) {
            j = (j + sbox[i] + rc4Key.charAt(i % rc4Key.length())) % 256;
            temp = sbox[i];
            sbox[i] = sbox[j];
            sbox[j] = temp;
        }
    }
    
    /**
     * Replaces each char with a position code that also marks the segment: i for segment 0, i << 1
     * | 1 for segment 1 and i << 2 | 2 for segment 2, all masked to 8 bits. Position 3 gives 3, 7
     * and 14 respectively.
     */
    void encodeSegment(int segmentIndex) {
        encodedSegments[segmentIndex] = new StringBuffer(segments[segmentIndex]);
        for (int i = 0; i < encodedSegments[segmentIndex].length(); i++) {
            char c;
            if (segmentIndex == 0) {
                c = (char) (i & 0xFF);
            } else if (segmentIndex == 1) {
                c = (char) (i << 1 & 0xFF | 1);
            } else {
                c = (char) (i << 2 & 0xFF | 2);

            }
            encodedSegments[segmentIndex].setCharAt(i, c);
        }
    }
    
    /**
     * Runs RC4 output generation for 256 steps, storing each byte in keyStream. It keeps permuting
     * sbox, so running it again without initSbox yields a different stream.
     */
    void generateKeyStream() {
        int i = 0;
        int j = 0;
        int k, rand = 0;

        for (k = 256; k > 0; k--) {
            i++;
            i %= 256;
            j = (j + sbox[i]) % 256;
            int temp = sbox[i];
            sbox[i] = sbox[j];
            sbox[j] = temp;
            rand = sbox[(sbox[i] + sbox[j]) % 256];
            keyStream[256 - k] = rand;
        }
    }

    /**
     * Expects the SSID in data[1] and the password in data[2]. It holds a wake lock for the whole
     * run and returns only after finish wakes awaitFinish.
     */
    @Override
    public Void doInBackground(String... data) {
        ConnectWakeLock.acquireWakeLock(context);
        apSsid = data[1];
        apPassword = data[2];
        LogUtil.d("params is mAPSSID=" + apSsid);
        
        handler.sendEmptyMessage(0);
        awaitFinish();
        
        ConnectWakeLock.releaseWakeLock();
        return null;
    }

    /**
     * Sends probeRounds rounds of random payloads of 1, 2, 3 and 4 bytes to broadcast port 8300,
     * 10 ms apart; an error on one packet is printed and skipped.
     */
    void sendProbes() {
        int[] probesLens = {1, 2, 3, 4};
        for (int i = 0; i < probeRounds; i++) {
            for (int j = 0; j < probesLens.length; j++) {
                AtomicReference<StringBuffer> probePacket = new AtomicReference<StringBuffer>(new StringBuffer());
                for (int k = 0; k < probesLens[j]; k++) {
                    probePacket.get().append(alphabet.charAt(random.nextInt(alphabet.length())));
                }
                try (DatagramSocket udpSocket = new DatagramSocket()) {
                    udpSocket.setBroadcast(true);

                    broadcastAddress = InetAddress.getByName(Configuration.getDeviceAddress("255.255.255.255"));
                    DatagramPacket packet = new DatagramPacket(probePacket.get().toString().getBytes(),
                            probePacket.get().length(), broadcastAddress, 8300);
                    udpSocket.send(packet);
                    try {
                        Thread.sleep(10);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (isCancelled()) {
                        return;
                    }
                } catch (SocketException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (isCancelled()) {
                return;
            }
        }
    }

    /**
     * Cancels the task and interrupts both threads. It closes serverSocket so a blocked accept in
     * tcpThread throws and the loop sees the cancellation. Last, it notifies lock so
     * doInBackground can release the wake lock and return.
     */
    @Override
    public void finish() {
        LogUtil.d("begin to finish the task================");
        cancel(true);
        if (udpSenderThread != null) {
            udpSenderThread.interrupt();
            udpSenderThread = null;
        }

        if (tcpListenerThread != null) {
            if (serverSocket != null) {
                try {
                    serverSocket.close();
                    serverSocket = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            tcpListenerThread.interrupt();
            tcpListenerThread = null;
        }
        
        synchronized (lock) {
            lock.notifyAll();
        }
    }
    
    /**
     * An empty values array means no Wi-Fi IP, while one value is the "id,type" string from
     * tcpReceThread. Updates that arrive once the status is no longer RUNNING are dropped, and
     * each handled update ends the task through finish.
     */
    @Override
    public void onProgressUpdate(String... values) {
        if (!getStatus().equals(Status.RUNNING)) {
            return;
        }
        if (callback != null) {
            if (values.length==0) {
                callback.onTCPConfigFail();
            }else {
                callback.onTCPConfigSuccess(values[0]);
            }
        }
        
        finish();
    }
    
    /**
     * initSbox must come before generateKeyStream, and both before sendBroadcast; the key stream
     * is computed once and then reused by every pass until cancellation.
     */
    public class sendUdpThread extends Thread {
        public void run() {
            initSbox();
            generateKeyStream();

            while (!isCancelled()) {
                sendBroadcast();
            }
        }
    }
    
    /**
     * Serves one accepted connection and starts itself from its constructor. It takes a single
     * read of at most 1024 chars, publishes the parsed id and type when the text contains "type",
     * answers "ok" and closes.
     */
    public class tcpReceThread extends Thread {
        private Socket socket = null;
        private InputStream inputStream;
        private OutputStream outputStream;
        private DataOutputStream dos;
        private InputStreamReader reader;
        
        public tcpReceThread(Socket clientSocket) {
            super("tcpReceThread");
            this.socket = clientSocket;
            start();
        }

        public void run() {
            try {
                char[] bufferChars = new char[1024];
                int len = 0;
                inputStream = socket.getInputStream(); 
                outputStream = socket.getOutputStream(); 
                dos = new DataOutputStream(outputStream);
                reader = new InputStreamReader(inputStream, "UTF-8");

                len = reader.read(bufferChars, 0, bufferChars.length);
                if (len > 0) {
                    char[] receivedChars = Arrays.copyOf(bufferChars, len);
                    String received = new String(receivedChars);
                    String msg = received.trim();
                    LogUtil.d("===message="+msg);
                    String[] parts = msg.split("/type/");
                    if (received.contains("type")) {
                        // For example, "/abc123/type/7" splits into "/abc123" and "7"; slashes are
                        // stripped from the first part and the text after the last slash is
                        // appended, giving "abc123,7".
                        String idAndType = parts[0].replace("/", "").trim() + "," + msg.substring(msg.lastIndexOf("/") + 1).trim();
                        publishProgress(idAndType);
                    }
                }

                // The reply is sent whether or not the message was recognized.
                byte[] sendByte = "ok".getBytes("UTF8");
                dos.write(sendByte, 0, sendByte.length);
                
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                // A stream is null when getting it threw; the socket is closed all the same.
                if (inputStream != null) inputStream.close();
                if (outputStream != null) outputStream.close();
                if (dos != null) dos.close();
                if (reader != null) reader.close();
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            } 
        }
    }
    
    /**
     * Accept loop on port 8209 with a backlog of 10 that hands each client to its own
     * tcpReceThread and opens a new ServerSocket on each turn. finish closes serverSocket to break
     * a blocked accept.
     */
    public class tcpThread extends Thread {
        int port = 8209;
        Socket clientSocket = null;
        public tcpThread() {
        }

        public void run() {
            while (!isCancelled()) {
                try {
                    serverSocket = new ServerSocket(port, 10);
                } catch (final Exception ex) {
                    LogUtil.e("Init ServerSocker Error!!");
                }

                try {
                    clientSocket = serverSocket.accept();
                    new tcpReceThread(clientSocket);
                } catch (final Exception ex) {
                    LogUtil.e("tcpThread error " + ex.getMessage());
                    ex.printStackTrace();
                }
            }

            try {
                if (serverSocket != null) {
                    serverSocket.close();
                    serverSocket = null;
                }
            } catch (IOException e) {
                e.printStackTrace();
                LogUtil.e("close exception is " + e.getMessage());
            }
        }
    }
    
    /**
     * Strips one pair of surrounding double quotes on API 17 and above, e.g. "\"Home\"" becomes
     * "Home"; otherwise it returns the input unchanged.
     */
    public String whetherToRemoveTheDoubleQuotationMarks(String apSsid){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && apSsid.startsWith("\"") && apSsid.endsWith("\"")){
            return apSsid.substring(1, apSsid.length()-1);
        }
        return apSsid;
    }
}
