package app.mvp.device;

import app.callback.ConfigCallback;
import app.callback.MessageCallback;
import app.callback.TaskCallback;
import app.mvp.base.BaseView;

/**
 * Device-service operations that presenters use through the model slot.
 */
public interface DeviceView extends BaseView {

    /**
     * Despite its name this returns an int, not an MvpPresenter model.
     */
    int getModel();

    int onAttach();



    void bindDirectService(ConfigCallback callback);

    void connectMqtt(String host, TaskCallback callback);

    void registerMessageListener(MessageCallback callback);

    // The names the presenters call; DeviceServiceModel hands each on to the member above.
    int getDirectServiceState();

    int getPushServiceState();

    void bindPushService(String token, TaskCallback callback);

    void setMessageCallback(MessageCallback callback);

    void unbindService();

    void detach();
}
