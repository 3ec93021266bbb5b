package app.mqtt;

import java.net.URISyntaxException;
import java.util.List;

import org.fusesource.hawtbuf.Buffer;
import org.fusesource.hawtbuf.UTF8Buffer;
import org.fusesource.mqtt.client.Callback;
import org.fusesource.mqtt.client.CallbackConnection;
import org.fusesource.mqtt.client.Listener;
import org.fusesource.mqtt.client.MQTT;
import org.fusesource.mqtt.client.QoS;
import org.fusesource.mqtt.client.Topic;

import util.AppLog;

/**
 * Describe : MQTT 连接服务器
 */

public class MqttClient implements Runnable {

    private CallbackConnection connection;

    /**
     * Codes: 1 connected, -1 failed, 4 disconnected, -4 disconnect failed; 0 until the first
     * event.
     */
    private int state;// 当前连接状态

    private List<MqttStateListener> listeners;

    private String host;
    private String username;
    private String password;

    private PushCallback messageCallback;

    public MqttClient(String host, String username, String password, PushCallback messageCallback) {
        this.host = host;
        this.username = username;
        this.password = password;
        this.messageCallback = messageCallback;
    }

    public interface MqttStateListener {
        void onConnected();

        void onConnectFailed(Throwable cause);

        void onDisconnected();

        void onDisconnectFailed(Throwable cause);
    }

    /**
     * Builds a new MQTT setup and connection on each call; the earlier connection field is
     * overwritten.
     */
    private void connect() {

        MQTT mqtt = new MQTT();

        try {
            mqtt.setHost(host);
        } catch (URISyntaxException e) {
            AppLog.error("URI(" + host + ")解析失败 : " + e.getMessage());
            AppLog.error(e);
            // A bad host URI ends run with an unchecked exception on the calling thread.
            throw new RuntimeException("URI(" + host + ")解析失败");
        }

        // Clean session means the server keeps no subscriptions or queued messages across
        // reconnects.
        mqtt.setCleanSession(true);// 设置 cleanSession 为 true

        mqtt.setUserName(username);//连接用户名
        mqtt.setPassword(password);//连接密码

        mqtt.setConnectAttemptsMax(3);// 重试 3 次
        mqtt.setReconnectAttemptsMax(3);// 重新连接的次数
        mqtt.setReconnectDelay(1000);// 设置每次重试的间隔时间
        // A multiplier of 1 keeps the 1000 ms delay flat, so three reconnects span about 3
        // seconds.
        mqtt.setReconnectBackOffMultiplier(1);

        // Keep-alive is in seconds and must fit in a short.
        mqtt.setKeepAlive((short) 60);// 设置心跳时间为 60 秒

        // 设置发送缓冲的大小
        mqtt.setSendBufferSize(2 * 1024 * 1024);// 则设置发送缓冲为 2M

        AppLog.debug("连接服务器");

        connection = mqtt.callbackConnection();

        connection.listener(new Listener() {
            /**
             * fired when the connection to the server has been established
             */
            @Override
            public void onConnected() {
                state = 1;
                AppLog.debug("state : " + state);
                AppLog.debug("Listener线程【" + Thread.currentThread().getName() + "】连接 成功");
                // Connected is told once the account's topic is subscribed, so no answer to a
                // command sent on it can be missed.
                subscribe();
            }

            /**
             * fired when the connection to the server has terminated normally.
             */
            @Override
            public void onDisconnected() {
                // State changes to 4 here without notifying listeners; only disconnect() notifies
                // on a normal close.
                state = 4;
                AppLog.debug("Listener线程【" + Thread.currentThread().getName() + "】断开");
            }

            /**
             * fired when a failure is detected on the connection (and the connection is now closed)
             *
             * @param throwable
             */
            @Override
            public void onFailure(Throwable throwable) {
                state = -1;
                AppLog.debug("state : " + state);
                AppLog.debug("Listener线程【" + Thread.currentThread().getName() + "】连接 失败");
                notifyState(state, throwable);
            }

            /**
             * Publish messages received on the connection are sent to the
             * processed by the downstream listener which has been interested in
             * consuming the message.
             * If the consuming of the message is going to take a long time, this
             * task should be done on an asynchronous thread pool to avoid blocking
             * the delivery of messages to other consumers.  When done dispatching
             * the ack.run() method should be called to trigger the acknolegement
             * of receipt of the message to the server. Setting the ack of a publish
             * that is already acked by the sender does not do anything.
             */
            @Override
            public void onPublish(UTF8Buffer topic, Buffer body, Runnable ack) {
                AppLog.debug("Listener线程【" + Thread.currentThread().getName() + "】收到订阅内容");
                // The message is acknowledged before processing, so a throwing callback does not
                // cause redelivery.
                ack.run();
                AppLog.debug("接收到的信息" + topic.toString() + " ：" + body.utf8().toString());
                // messageCallback must not be null, or each publish throws on the listener thread.
                messageCallback.onMessage(new MqttMessage(body.utf8().toString()));
            }
        });

        /*
         * --------------------------------------------------------------------------------------------
		 * 连接
		 * --------------------------------------------------------------------------------------------
		 */

        connection.connect(new Callback<Void>() {
            @Override
            public void onSuccess(Void value) {
                AppLog.debug("connect线程【" + Thread.currentThread().getName() + "】连接 成功");
            }

            @Override
            public void onFailure(Throwable cause) {
                // The Listener's onFailure fires only for an established connection, so a first
                // connect that fails after its attempts is told to the listeners here.
                state = -1;
                AppLog.error("connect线程【" + Thread.currentThread().getName() + "】连接 失败");
                AppLog.error(cause);
                notifyState(state, cause);
            }
        });
    }

    /**
     * Subscribes to the account's topic, on which its devices publish, then tells the listeners.
     */
    private void subscribe() {
        connection.subscribe(new Topic[]{new Topic(username, QoS.AT_LEAST_ONCE)}, new Callback<byte[]>() {
            @Override
            public void onSuccess(byte[] qoses) {
                notifyState(1, null);
            }

            @Override
            public void onFailure(Throwable cause) {
                state = -1;
                notifyState(state, cause);
            }
        });
    }

    /**
     * 把连接状态通知给所有观察者
     */
    public void notifyState(int state, Throwable cause) {
        if (listeners == null) {
            AppLog.error("当前没有观察者设置推送状态监听.");
            return;
        }
        try {
            switch (state) {
                case 1:// 连接成功
                    for (MqttStateListener listener : listeners) {
                        listener.onConnected();
                    }
                    break;
                case -1:// 连接失败
                    for (MqttStateListener listener : listeners) {
                        listener.onConnectFailed(cause);
                    }
                    break;
                case 4:// 已断开
                    for (MqttStateListener listener : listeners) {
                        listener.onDisconnected();
                    }
                    break;
                case -4:// 断开失败
                    for (MqttStateListener listener : listeners) {
                        listener.onDisconnectFailed(cause);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The list is stored by reference, so callers' later edits change who gets notified.
     */
    public void setListeners(List<MqttStateListener> listeners) {
        this.listeners = listeners;
    }

    /**
     * connect must have run first, or connection is null and this throws.
     */
    public boolean disconnect() {

        connection.disconnect(new Callback<Void>() {
            @Override
            public void onSuccess(Void value) {
                AppLog.debug("disconnect线程【" + Thread.currentThread().getName() + "】中断 成功");
                state = 4;
                AppLog.debug("state : " + state);
                notifyState(state, null);
            }

            @Override
            public void onFailure(Throwable cause) {
                state = -4;
                AppLog.debug("state : " + state);
                AppLog.debug("disconnect线程【" + Thread.currentThread().getName() + "】中断 失败");
                AppLog.error(cause);
                notifyState(state, cause);
            }
        });

        // Read right after an async request, so it usually shows the old state unless the callback
        // already ran.
        return state == 4;
    }

    public int getState() {
        return state;
    }

    @Override
    public void run() {
        connect();
    }

}
