package app.bind;

import com.talvefen.sdk.config.Configuration;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;

import java.util.Observer;

import app.handler.MessageDispatcher;
import app.mqtt.MqttClient;
import service.BindDirectService;
import service.BindPushService;
import service.StatusListener;
import util.AppLog;

/**
 * The type Bind manager.
 */
public class BindManager extends MessageDispatcher {

    private PushConnection pushConnection;

    private BindPushService pushService;

    private DirectConnection directConnection;

    private BindDirectService directService;

    private StatusListener directCallback;

    private Observer observer;

    private static volatile BindManager instance;

    /**
     * Gets instance.
     *
     * @return the instance
     */
    public static BindManager getInstance() {
        if (instance == null) {
            synchronized (BindManager.class) {
                if (instance == null) {
                    // Double-checked locking; the volatile field makes the fully built instance
                    // visible to other threads.
                    instance = new BindManager();
                }
            }
        }
        return instance;
    }

    /**
     * Bind push service.
     *
     * @param context  the context
     * @param observer the observer
     * @param user     the user
     * @param pwd      the pwd
     * @param listener the listener
     */
    public void bindPushService(Context context, Observer observer, String user, String pwd, MqttClient.MqttStateListener listener) {

        // The observer is kept so a later unbind can remove the same instance it added.
        this.observer = observer;

        try {

            // Only one push binding is kept: an existing one is torn down before a new connection
            // replaces it.
            if (pushService != null) {
                unbindPushService(context);
                AppLog.warn("推送服务已经绑定，解绑已绑定的服务，重新绑定新的推送服务。");
            }

            pushConnection = new PushConnection(user, pwd, listener);
            Intent intent = new Intent(context, BindPushService.class);

            // bindService returning false means the service will never connect, so no connection
            // callbacks will follow.
            if (!context.bindService(intent, pushConnection, Context.BIND_AUTO_CREATE)) {
                throw new IllegalStateException("bind push service failed.");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Unbind push service.
     *
     * @param context the context
     */
    public void unbindPushService(Context context) {

        // pushService is only set in onServiceConnected, so an unbind before that callback skips
        // the cleanup; the binding is released all the same, and its connection never arrives.
        if (pushService != null) {
            pushService.removeObserver(observer);
            pushService.stopPush();
        }

        if (pushConnection != null) {
            context.unbindService(pushConnection);
        }

        // Both references are cleared, so later state queries fall back to their defaults.
        pushService = null;
        pushConnection = null;
    }

    /**
     * Bind direct service.
     *
     * @param context  the context
     * @param listener the listener
     */
    public void bindDirectService(Context context, BindDirectService.ConnectListener listener) {

        // A previous direct binding is released first so only one DirectConnection is live at a
        // time.
        if (directService != null) {
            AppLog.warn("直连服务已经绑定，解绑已绑定的服务，重新绑定新的直连服务。");
            unbindDirectService(context);
        }

        directConnection = new DirectConnection(listener);
        Intent intent = new Intent(context, BindDirectService.class);
        context.bindService(intent, directConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Debind direct service.
     *
     * @param context the context
     */
    public void unbindDirectService(Context context) {

        // A pending connection is unbound too, so it never arrives to open a link.
        if (directConnection != null) {
            context.unbindService(directConnection);
        }

        directService = null;
        directConnection = null;
    }

    /**
     * Unbind all.
     *
     * @param context the context
     */
    public void unbindAll(Context context){
        unbindPushService(context);
        unbindDirectService(context);
    }

    /**
     * Get push state int.
     *
     * @return the int
     */
    public int getPushState() {
        if (pushService != null) {
            return pushService.getState();
        }
        // 4 is returned while no push service is bound.
        return 4;
    }

    /**
     * Get direct state int.
     *
     * @return the int
     */
    public int getDirectState() {
        if (directService != null) {
            return directService.getConnectState();
        }
        // 0 is returned while no direct service is bound.
        return 0;
    }

    /**
     * Add push observer.
     *
     * @param observer the observer
     */
    public void addPushObserver(Observer observer) {
        // Observers added before the service connects are silently dropped; they are not queued.
        if (pushService != null) {
            pushService.addObserver(observer);
        }
    }

    /**
     * Add direct listener.
     *
     * @param listener the listener
     */
    public void addDirectListener(StatusListener listener) {
        if (directService != null) {
            directService.addStatusListener(listener);
        }
    }

    /**
     * Sets direct listener.
     *
     * @param listener the listener
     */
    public void setDirectListener(StatusListener listener) {
        // The listener is remembered so DirectConnection can attach it when the service connects
        // later.
        this.directCallback = listener;
        if(directService != null){
            directService.setStatusListener(this.directCallback);
        }
    }


    /**
     * Remove push observer.
     *
     * @param observer the observer
     */
    public void removePushObserver(Observer observer) {
        if(pushService != null){
            pushService.removeObserver(observer);
        }
    }

    /**
     * Remove direct listener.
     *
     * @param listener the listener
     */
    public void removeDirectListener(StatusListener listener){
        if(directService != null){
            directService.removeStatusListener(listener);
        }
    }

    /**
     * 服务连接类
     */
    private class PushConnection implements ServiceConnection {

        String account;
        String password;
        MqttClient.MqttStateListener listener;

        public PushConnection(String account, String password, MqttClient.MqttStateListener listener) {
            this.account = account;
            this.password = password;
            this.listener = listener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            AppLog.warn("push service has been connected.");
            // The cast only holds for an in-process binder returned by BindPushService.
            BindPushService.PushBinder binder = (BindPushService.PushBinder) service;
            // This is the only place pushService becomes non-null; every other method treats null
            // as not yet connected.
            pushService = binder.getService();
            pushService.addObserver(observer);
            pushService.startPush(account, password);
            pushService.addStateListener(listener);

            // A second listener logs connect and disconnect failures in addition to the caller's
            // listener.
            pushService.addStateListener(new MqttClient.MqttStateListener() {
                @Override
                public void onConnected() {

                }

                @Override
                public void onDisconnected() {

                }

                @Override
                public void onConnectFailed(Throwable throwable) {
                    AppLog.debug("BindManager ==> onConnectFailed.");
                    AppLog.error(throwable);
                }

                @Override
                public void onDisconnectFailed(Throwable throwable) {
                    AppLog.debug("BindManager ==> onDisconnectFailed.");
                    AppLog.error(throwable);
                }
            });

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            AppLog.warn("push service has been dissconnected.");
            // Runs only when the service process dies unexpectedly, not on a normal unbind.
            pushService = null;
            pushConnection = null;
        }
    }

    /**
     * The type Direct connection.
     */
    private class DirectConnection implements ServiceConnection {

        private DirectConnection(BindDirectService.ConnectListener listener) {
            this.listener = listener;
        }

        private BindDirectService.ConnectListener listener;

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            AppLog.warn("direct service has been connected.");
            BindDirectService.DirectBinder binder = (BindDirectService.DirectBinder) service;
            directService = binder.getService();
            // The device is reached at a fixed access-point address once the service is up.
            directService.connectTcp(Configuration.getDeviceAddress("10.10.100.254"));
            directService.setConnectListener(listener);
            // directCallback may still be null if setDirectListener was never called.
            directService.setStatusListener(directCallback);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            AppLog.warn("direct service has been dissconnected.");
            directService = null;
            directConnection = null;
        }
    }

    @Override
    protected void onMessage(Message msg) {

    }
}
