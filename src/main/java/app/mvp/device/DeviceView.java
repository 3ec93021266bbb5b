/*
 * Model contract for device services: reports direct and push service states as ints, binds and
 * unbinds services, connects MQTT and registers a message callback.
 */
package app.mvp.device;

import app.callback.ConfigCallback;
import app.callback.MessageCallback;
import app.callback.TaskCallback;
import app.mvp.base.BaseView;

public interface DeviceView extends BaseView {

    int getDirectServiceState();

    int getPushServiceState();



    void bindDirectService(ConfigCallback callback);

    void connectMqtt(String token, TaskCallback callback);

    void registerMessageListener(MessageCallback callback);

    void unbindService();
}
