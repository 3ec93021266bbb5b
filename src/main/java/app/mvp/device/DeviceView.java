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

    void detach();
}
