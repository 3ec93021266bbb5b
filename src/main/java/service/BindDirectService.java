/*
 * Keeps one TCP link to a device and shares it through static fields, so the static sendCommand
 * works without a service instance and every instance uses the same socket, pool, timestamps and
 * attempt count. connectTcp opens the socket on a cached pool thread, and startReceiving then
 * reads lines on another pool thread and passes each status line to listeners. The first
 * registration line gives the device id and type and starts a heartbeat timer. A failed connect or
 * the end of the reader leads to reconnect, which waits 3 seconds and retries until the eighth
 * failure is posted to listeners. onCreate must run first, since every network path uses the pool
 * it builds.
 */
package service;

import com.talvefen.sdk.config.Configuration;
import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.orhanobut.logger.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.MulticastSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import util.AppLog;
import util.StringUtils;

/**
 * 管理与设备直接进行TCP连接的Service
 * <p>
 * Service创建后，会在onCreate中初始化线程池（ExecutorService），通过 connectTcp(String ip) 方法进行TCP连接，
 * 在startReceiving()方法中接收快连设备发下来的数据并获取设备的deviceId，在startHeartbeat()方法中进行心跳包的发送.
 * <p>
 * 在上层调用时，需要开启该Service，如使用bindService(new Intent(context, BindDirectService.class), serviceConnection,
 * BIND_AUTO_CREATE)，这时，Service就会使用onCreate创建好各参数，在onServiceConnected方法中传出DirectBinder，然后application层就可以通过
 * connectTcp(String ip)方法来连接某个IP地址的设备
 */
@SuppressLint("HandlerLeak")
public class BindDirectService extends Service {

    /**
     * Assigned only in reconnect (2), on the registration message (1) and on the failure message
     * (-1).
     */
    private int connectState = 0; // 当前TCP的状态，-1：连接错误，0：没有连接，1：连接ok，2：连接中

    /**
     * onBind returns this same binder to every client.
     */
    private final IBinder binder = new DirectBinder();

    public class DirectBinder extends Binder {
        public BindDirectService getService() {
            return BindDirectService.this;
        }
    }

    /**
     * Volatile because connect and reader tasks, the heartbeat timer thread and the handler all
     * read or replace it; the reader compares its own captured socket with this field to decide
     * whether to reconnect.
     */
    private static volatile Socket directSocket;
    /**
     * Replaced by each onCreate and shut down by onDestroy, after which connectTcp, startReceiving
     * and reconnect return at once and sendCommand throws.
     */
    private static ExecutorService executor;

    /**
     * Set only after the first registration line. From then on the reader ignores registration
     * lines, and connectTcp restarts the heartbeat with the stored id.
     */
    private boolean deviceRegistered = false; // 快连设备是否注册(就是将设备的deviceId, deviceType保存)

    /**
     * Written by heartbeats and by writeToSocket, so any command also delays the next heartbeat.
     */
    private static long lastSendTime;
    private static long lastReceiveTime;

    /**
     * Reset to 0 by every received line, by a reported failure and by onDestroy; reconnect reports
     * failure once this reaches 8.
     */
    private static int reconnectAttempts;

    /**
     * 快连设备的id
     */
    private String deviceId;

    /**
     * 快连设备类型
     */
    protected String deviceType = "";
    /**
     * 心跳包计数
     */
    private int heartbeatCount = 1;
    /**
     * 组播Socket
     */
    private MulticastSocket multicastSocket;
    /**
     * Timer计时器
     */
    private Timer heartbeatTimer;
    /**
     * Gets every status line alongside the statusListeners list.
     */
    private StatusListener statusListener;

    private ConnectListener connectListener;

    /**
     * Both callbacks run on the handler's thread.
     */
    public interface ConnectListener {
        void onDeviceConnected(String deviceId, String deviceType);
        void onConnectFailed(String msg);
    }

    /**
     * Created lazily by addStatusListener; the copy-on-write list lets the handler iterate while
     * other threads add or remove listeners.
     */
    private CopyOnWriteArrayList<StatusListener> statusListeners;

    /**
     * what 0 carries a failure text in obj, 1 a bundle with device_id and device_type, 2 the raw
     * line under device_all_status.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    String errorMsg = msg.obj.toString();
                    if (connectListener != null) {
                        connectListener.onConnectFailed(errorMsg);
                    }
                    connectState = -1;
                    // The link is closed and the count starts again, but the pool stays up, so a
                    // later connectTcp on this bound service tries again.
                    reconnectAttempts = 0;
                    // closeSocket clears directSocket first, so a reader still running on the old
                    // socket finds it is no longer current and does not start another reconnect.
                    closeSocket();
                    break;
                case 1:
                    String deviceId = msg.getData().getString("device_id");
                    String deviceType = msg.getData().getString("device_type");
                    if (connectListener != null) {
                        connectListener.onDeviceConnected(deviceId, deviceType);
                    }
                    // After a reconnect the reader no longer posts message 1, because
                    // deviceRegistered stays true, so the state then remains 2.
                    connectState = 1;
                    break;
                case 2:
                    String data = msg.getData().getString("device_all_status");
                    if (statusListener != null) {
                        // Logged only when the single listener is set.
                        Log.i("直连消息", data);
                        statusListener.onStatus(data);
                    }
                    if (statusListeners != null) {
                        for (StatusListener statusListener : statusListeners) {
                            if (statusListener != null) {
                                statusListener.onStatus(data);
                            }
                        }
                    }
                    break;
            }
        }
    };

    public int getConnectState() {
        return connectState;
    }

    public void setStatusListener(StatusListener statusListener) {
        this.statusListener = statusListener;
    }

    /**
     * The list is created even for a null argument; nulls and listeners already present (by
     * equals) are not added.
     */
    public void addStatusListener(StatusListener statusListener) {
        if (statusListeners == null) {
            statusListeners = new CopyOnWriteArrayList<>();
        }
        if (statusListener == null) {
            return;
        }
        if (!statusListeners.contains(statusListener)) {
            statusListeners.add(statusListener);
        }
    }

    public void setConnectListener(ConnectListener connectListener) {
        this.connectListener = connectListener;
    }


    /**
     * Does nothing if no listener was ever added.
     */
    public void removeStatusListener(StatusListener statusListener) {
        if (statusListeners == null) {
            return;
        }
        if (statusListener == null) {
            return;
        }
        if (statusListeners.contains(statusListener)) {
            statusListeners.remove(statusListener);
        }
    }

    /**
     * A second call finds the field already null and only logs. The heartbeat timer is cancelled
     * only when a socket was open.
     */
    public void closeSocket() {
        Logger.d("closeSocket.");
        // Cleared before the socket is shut, so its reader knows the app closed it.
        Socket socket = directSocket;
        directSocket = null;
        if (socket != null) {
            try {
                if (heartbeatTimer != null) {
                    heartbeatTimer.cancel();
                    heartbeatTimer = null;
                }
                // Shutting input makes the reader's blocked readLine return end of stream, so its
                // loop ends.
                socket.shutdownInput();
                socket.shutdownOutput();
                socket.close();
                directSocket = null;
            } catch (Exception e) {
                e.printStackTrace();
                directSocket = null;
            }
        }
        directSocket = null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // A cached pool adds threads as needed; each open connection keeps one thread blocked in
        // the reader.
        executor = Executors.newCachedThreadPool();
    }

    /**
     * Blocks the calling thread for 3 seconds, so it must not be called from the main thread;
     * callers are the pool's connect and reader tasks. It always reconnects to the fixed address,
     * whatever IP was used before.
     */
    public void reconnect() {
        if (executor == null) {
            return;
        }
        if (executor.isShutdown()) {
            return;
        }
        // Marks the link as connecting for the whole wait and retry.
        connectState = 2;
        try {
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // 再进行重连
        reconnectAttempts++;
        AppLog.error("建立socket连接失败，尝试重新连接.");
        AppLog.error("开始第" + reconnectAttempts + "次重新连接");
        // The eighth failure reports failure and starts no further attempt.
        if (reconnectAttempts < 8) {
            // connectTcp only queues a new task, so this thread returns at once and the attempts
            // chain through fresh tasks, not recursion. A run of failures gives seven retries and
            // eight 3-second waits, about 24 seconds before the report.
            connectTcp(Configuration.getDeviceAddress("10.10.100.254"));
        } else {
            AppLog.error("建立socket连接失败.");
            Message msg = Message.obtain();
            msg.what = 0;
            msg.obj = "connect socket service failed.";
            // The handler reports the failure and closes the socket on its own thread.
            handler.sendMessage(msg);
        }
    }

    /**
     * 开启线程接收快连设备发来的TCP数据，在获得设备id后开始发送心跳包
     */
    private void startReceiving() {
        // Captured once so this task keeps reading its own stream even if directSocket is
        // replaced; the capture is checked again after the loop.
        final Socket socket = directSocket;
        if (socket == null || executor.isShutdown()) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Each line from the device is one message.
                    BufferedReader br = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                    String line;
                    // The loop ends when the device closes the connection (readLine gives null),
                    // resets it, or stays silent past the 20 second read timeout set in
                    // connectTcp; each time the reader connects again below.
                    while ((line = br.readLine()) != null) {
                        lastReceiveTime = System.currentTimeMillis();
                        AppLog.verbose("BindDirectService 接收到TCP消息：" + line);
                        // Any line refills the retry budget, so only eight failures in a row
                        // without data end the attempts.
                        reconnectAttempts = 0;
                        // 去掉开头的"/"和16位设备id后的部分
                        String payload = line.substring(17);
                        // Lines with these slash-bounded markers are forwarded whole as status
                        // (what 2) and go no further.
                        if (line.contains("/S20") || line.contains("/S30") || line.contains("/S10") || line.contains("/R001/") || line.contains("/P001/") || line.contains("/S10/")) {
                            /* 从控制命令的响应中获取数据 */
                            Message msg = Message.obtain();
                            msg.what = 2;
                            Bundle data = new Bundle();
                            data.putString("device_all_status", line);
                            msg.setData(data);
                            handler.sendMessage(msg);
                            continue;
                        }
                        // Except for "09", which is sought only in the payload so the id digits
                        // cannot match it, these codes are sought anywhere in the line.
                        if (line.contains("S99") || line.contains("S00") || line.contains("S05") || line.contains("S05") || line.contains("S06") || line.contains("S7E") || line.contains("S7F") || payload.contains("09")
                                || line.contains("S4C") || line.contains("S4D") || line.contains("S11") || line.contains("SA2") || line.contains("SA3") || line.contains("S4F") || line.contains("SA4") || line.contains("S10") || line.contains("S84")) {
                            Message msg = Message.obtain();
                            msg.what = 2;
                            Bundle data = new Bundle();
                            data.putString("device_all_status", line);
                            msg.setData(data);
                            handler.sendMessage(msg);
                            continue;
                        }
                        // Only lines that match neither status test get here. Once registered,
                        // these lines fall through and are dropped like any other unmatched line.
                        if ((line.contains("/1038") || line.contains("/1015")) && !deviceRegistered) {
                            deviceId = line.substring(1, 17);
                            if (line.contains("type")) {
                                // The type is the text after the last slash, so ".../type/3" gives
                                // "3"; a trailing slash or no "type" gives "1".
                                if (!line.substring(line.length() - 1, line.length()).equals("/")) {
                                    deviceType = line.substring(line.lastIndexOf("/") + 1);
                                } else {
                                    deviceType = "1";
                                }
                            } else {
                                deviceType = "1";
                            }
                            if (!StringUtils.isEmpty(deviceId)) {
                                // The heartbeat starts and the flag is set before listeners hear
                                // of the device.
                                startHeartbeat(deviceId);
                                deviceRegistered = true;
                                Message msg = Message.obtain();
                                msg.what = 1;
                                Bundle data = new Bundle();
                                data.putString("device_id", deviceId);
                                data.putString("device_type", deviceType);
                                msg.setData(data);
                                handler.sendMessage(msg);
                            }
                            continue;
                        }
                        if (line.contains("/SPOLL")) {
                            continue;
                        }
                    }

                } catch (Exception e) {
                    // A reset or the read timeout ends the connection as the device closing it does.
                }
                // A socket the app closed or replaced is no longer current and is not reconnected.
                if (socket == directSocket) {
                    // Runs on this pool thread, which stays blocked through reconnect's 3-second
                    // wait.
                    reconnect();
                }
            }
        });
    }

    /**
     * 连接指定IP的设备
     *
     * @param ipAddress ip地址
     */
    public void connectTcp(final String ipAddress) {
        // Returns at once; the connect runs on the pool, away from the caller's thread.
        if (executor.isShutdown()) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Logger.d("startAPTCPConnection.");
                // Closing first also stops the old reader without starting a second reconnect.
                if (directSocket != null) { // 先断开socket，再建立
                    closeSocket();
                }
                if (directSocket == null) {
                    try {
                        // startHeartbeat only builds a timer when none exists, so the old one is
                        // dropped first.
                        if (heartbeatTimer != null) {
                            heartbeatTimer.cancel();
                            heartbeatTimer = null;
                        }

                        // Connects to port 2000, blocking this pool thread until the connect
                        // succeeds or throws.
                        directSocket = new Socket(ipAddress, 2000);
                        directSocket.setSoTimeout(20 * 1000);
                        // The silence check counts from this connection, not from the last line
                        // of the one it replaces.
                        lastReceiveTime = System.currentTimeMillis();
                        // A registered device will not send a registration line the reader acts on
                        // again, so the heartbeat resumes here.
                        if (deviceRegistered) {
                            startHeartbeat(deviceId);
                        }
                        startReceiving();
                        // Success skips the reconnect below; any exception from the connect
                        // reaches it.
                        return;
                    } catch (UnknownHostException e) {
                        e.printStackTrace();
                    } catch (SocketTimeoutException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    BindDirectService.this.reconnect();
                }
            }
        });
    }

    /**
     * 发送心跳包
     *
     * @param deviceId 快连设备的id
     */

    public void startHeartbeat(final String deviceId) {
        // A call while a timer runs is ignored, even with a different id. The task first runs
        // after 200 ms, then every 5 seconds on the Timer's own thread.
        if (heartbeatTimer == null) {
            heartbeatTimer = new Timer();
            heartbeatTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    final String controlCommand = "/" + deviceId + "/SPOLL/1/1";
                    try {
                        /* 判断是否需要重新连接 */
                        if (System.currentTimeMillis() - lastReceiveTime > 1000 * 20) {
                            try {
                                // Ends the reader, which reconnects once; a reconnect from here
                                // too would race it on the socket and the timer.
                                directSocket.shutdownInput();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // With no other writes, ticks come at 0.2, 5.2 and 10.2 s; the first
                        // sends, the second is 5 s after it and skips, the third is 10 s after and
                        // sends, so a poll goes out about every 10 seconds.
                        if (System.currentTimeMillis() - lastSendTime > 1000 * 8) {
                            // The writer is left open, because closing it would close the socket's
                            // stream and the socket.
                            PrintWriter pw = new PrintWriter(directSocket.getOutputStream());
                            heartbeatCount++;
                            pw.println(controlCommand);
                            pw.flush();
                            lastSendTime = System.currentTimeMillis();
                            AppLog.debug("发送心跳数据.");
                        }
                    } catch (Exception e) {
                        // Any failure, such as a socket already closed to null, stops the
                        // heartbeat; it starts again only through connectTcp for a registered
                        // device or on registration.
                        if (heartbeatTimer != null) {
                            heartbeatTimer.cancel();
                            heartbeatTimer = null;
                        }
                    }
                }
            }, 200, 5000);
        }
    }

    public static void sendCommand(String deviceId, String code, String param) {
        // Code "20" with param "ON" gives "/<id>/S20/1/ON".
        final String controlCommand = "/" + deviceId + "/S" + code + "/1/" + param;
        AppLog.verbose("控制命令BindDirectService send lanData = " + controlCommand);
        // This one command waits 1.5 seconds on the caller's thread before it is queued.
        if (controlCommand.contains("/S4C/1/OVER")) {
            try {
                Thread.sleep(1500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (executor == null || executor.isShutdown() || directSocket == null) {
            // Callers must catch this when the service is not bound or no socket is open.
            throw new IllegalArgumentException("direct service has not been bound.");
        }
        executor.execute(new Runnable() {

            @Override
            public void run() {
                // directSocket is read when the task runs, so the command goes to the socket
                // current then; a null there fails inside writeToSocket and is only logged.
                BindDirectService.writeToSocket(directSocket, controlCommand);
            }
        });
    }

    /**
     * 向socket中写数据
     *
     * @param socket socket对象
     * @param msg    写入的数据
     */
    private static void writeToSocket(Socket socket, String msg) {
        Log.i("发送命令doSendTCPData", msg);
        // Failures are logged and swallowed, so the caller is never told a write failed.
        try {
            PrintWriter pw = new PrintWriter(socket.getOutputStream());
            pw.println(msg);
            pw.flush();
            lastSendTime = System.currentTimeMillis();
        } catch (Exception e) {
            Log.i("doSendTCPData: 异常", e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        try {
            // Cleared so a later service starts with a full retry budget.
            reconnectAttempts = 0;
            if (heartbeatTimer != null) {
                heartbeatTimer.cancel();
                heartbeatTimer = null;
            }
            closeSocket();
            if (multicastSocket != null) {
                multicastSocket.close();
            }
            // Shutdown lets running tasks finish; the reader ends because closeSocket shut its
            // input, and a running reconnect returns once it sees the pool shut down.
            executor.shutdown();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppLog.debug("BindDirectService onDestory.");
        super.onDestroy();
    }
}
