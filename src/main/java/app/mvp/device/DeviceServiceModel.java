/*
 * Adapts DeviceCommander's service calls to the DeviceView contract, so a presenter can read
 * service states, bind the direct service, listen for messages and connect MQTT. Every call passes
 * the context from ResourceUtils along. Each listener handed to DeviceCommander forwards its
 * events to the caller's callback and drops them when that callback is null.
 */
package app.mvp.device;

import android.util.Log;

import java.util.Observable;

import app.callback.ConfigCallback;
import app.callback.MessageCallback;
import app.callback.TaskCallback;
import app.mqtt.MqttClient;
import app.mvp.base.BasePresenter;
import app.util.ResourceUtils;
import service.BindDirectService;
import service.ObserverCallback;
import service.StatusListener;

/**
 * manager comes from BasePresenter, so building an instance also runs DeviceCommander's init.
 */
public class DeviceServiceModel extends BasePresenter implements DeviceView {

    @Override
    public int getDirectServiceState() {
        // Both state getters pass DeviceCommander's int through with no mapping.
        return manager.getDirectState();
    }

    @Override
    public int getPushServiceState() {
        return manager.getPushState();
    }

    @Override
    public void unbindService() {
        manager.unregisterService(ResourceUtils.getContext());
    }

    @Override
    public void bindDirectService(final ConfigCallback callback) {
        // Both connect outcomes, a failure message or a device id and type, reach the callback
        // unchanged.
        manager.bindDirectService(ResourceUtils.getContext(), new BindDirectService.ConnectListener() {
            @Override
            public void onConnectFailed(String message) {
                if (callback != null) {
                    callback.onConnectFailed(message);
                }
            }

            @Override
            public void onDeviceConnected(String deviceId, String deviceType) {
                if (callback != null) {
                    callback.onDeviceConnected(deviceId, deviceType);
                }
            }
        });


    }

    @Override
    public void registerMessageListener(final MessageCallback callback) {
        // Both listeners feed the same onMessage, so the caller gets pushed full-state updates and
        // status strings as one stream of text; the observer's arg becomes text through toString.
        manager.setDeviceListener(new ObserverCallback() {
            @Override
            public void onUpdate(Observable o, Object arg) {
                Log.d("设置推送全状态数据变化监听",".....");
                if (callback != null) {
                    callback.onMessage(arg.toString());
                }
            }
        });
        manager.setStatusListener(new StatusListener() {
            @Override
            public void onStatus(String status) {
                if (callback != null) {
                    callback.onMessage(status);
                }
            }
        });
    }

    @Override
    public void connectMqtt(String token, final TaskCallback callback) {
        // The token argument is not passed on; only the context and the listener go to
        // DeviceCommander.
        manager.connectMqtt(ResourceUtils.getContext(), new MqttClient.MqttStateListener() {
            @Override
            public void onConnected() {
                if (callback != null) {
                    callback.onStarted();
                }
            }

            @Override
            public void onDisconnectFailed(Throwable throwable) {
                if (callback != null) {
                    callback.onStartFailed(throwable);
                }
            }

            @Override
            public void onDisconnected() {
                if (callback != null) {
                    callback.onFinished();
                }
            }

            @Override
            public void onConnectFailed(Throwable throwable) {
                if (callback != null) {
                    callback.onFinishFailed(throwable);
                }
            }


        });
    }
}
