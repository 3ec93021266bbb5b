/*
 * Passes MQTT push messages to in-app observers. startPush builds a client whose callback posts
 * each payload to a Handler, and handleMessage gives its string form to a PushObservable, so
 * observers are notified on the Handler's thread. onCreate must run before observers are added,
 * and startPush before getState or reconnect, since both use the client it creates.
 */
package service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import app.executor.TaskExecutor;
import app.mqtt.MqttClient;
import app.mqtt.MqttClient.MqttStateListener;
import app.mqtt.MqttMessage;
import app.mqtt.PushCallback;
import util.AppLog;

public class BindPushService extends Service {

	private String serverUrl = "tcp://push.server.example:1886";

	private MqttClient pushClient;

	private PushCallback pushCallback;
	private PushObservable observable;

	/**
	 * Kept here so listeners added before startPush still reach the client it later creates.
	 */
	private List<MqttStateListener> stateListeners = new ArrayList<MqttStateListener>();// 监听push 服务返回状态

	public class PushObservable extends Observable {

		/**
		 * 
		 * 在其他类中调用，更新Observable
		 * 
		 * @param data
		 *            ：代表需要通知Observer观察者的数据
		 */

		public void notifyData(Object data) {

			// Observable notifies nobody unless its changed flag is set, and notifyObservers
			// clears the flag again afterwards.
			setChanged();

			notifyObservers(data);

		}

	}

	/**
	 * 添加观察者，用来观察推送消息(被观察者Observable)
	 * 
	 * @param observer
	 *            观察者
	 */

	public void addObserver(Observer observer) {

		observable.addObserver(observer);

	}

	public void reconnect() {
		try {

			// Disconnects only when the client reports state 2; in any other state this does
			// nothing.
			if (pushClient.getState() == 2) {
				pushClient.disconnect();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取MQTT的状态
	 * 
	 * @return MQTT连接状态
	 */
	public int getState() {

		return pushClient.getState();

	}

	/**
	 * 删除某个观察者
	 * 
	 * @param observer
	 *            ：代表被移除的观察者
	 */

	public void removeObserver(Observer observer) {

		observable.deleteObserver(observer);

	}

	/**
	 * 添加订阅状态监听
	 * 
	 * @param listener
	 *            ：代表为监听队列中增加数据
	 */

	public void addStateListener(MqttClient.MqttStateListener listener) {

		// Duplicates are not filtered, and each call passes the whole list to the client again.
		stateListeners.add(listener);

		if (pushClient != null) {

			pushClient.setListeners(stateListeners);

		}

	}

	/**
	 * 开启MQTT推送
	 * 
	 */

	public void startPush(String userName, String password) {

		AppLog.info("BindPushService>>>>>>start" + new Date());

		AppLog.debug("user = " + userName);

		AppLog.debug("password = ******");

		pushCallback = new PushCallback() {

			@Override
			public void onMessage(MqttMessage message) {

				AppLog.info("BindPushService>>>>>>>>>>>data"
						+ message.getPayload());
				// 把消息发送到Handler中，通知观察者
				handler.sendMessage(handler.obtainMessage(0,
						message.getPayload()));

			}

		};

		// Each call makes a new client and callback and replaces the reference to any earlier
		// client.
		pushClient = new MqttClient(serverUrl, userName, password, pushCallback);
		pushClient.setListeners(stateListeners);
		TaskExecutor.getInstance().execute(pushClient);

	}

	/**
	 * 断开MQTT推送
	 * 
	 */

	public void stopPush() {

		if (pushClient != null) {

			TaskExecutor.getInstance().disconnectClient(pushClient);

		}

	}

	@Override
	public IBinder onBind(Intent intent) {

		// Every bind gets a new binder, but all of them return this same service.
		return new PushBinder();

	}

	public final class PushBinder extends Binder {

		public BindPushService getService() {

			return BindPushService.this;

		}

	}

	@Override
	public void onCreate() {

		super.onCreate();

		observable = new PushObservable();

	}

	@Override
	public void onDestroy() {

		super.onDestroy();

	}

	/**
	 * 将收到的推送消息通知给观察者
	 */

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			observable.notifyData(msg.obj.toString());

		}

	};

}
