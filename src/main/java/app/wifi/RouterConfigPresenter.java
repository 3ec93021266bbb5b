package app.wifi;

import com.orhanobut.logger.Logger;
import com.talvefen.saswell.e.smart.R;

import app.mvp.base.BasePresenter;
import app.device.thermostat.ThermostatControlView;
import app.util.ResourceUtils;
import app.netconfig.ConfigCallback;
import manager.device.control.ControlManager;

/**
 * Starts router network configuration through the shared manager and reports the outcome as text
 * or success.
 */
public class RouterConfigPresenter extends BasePresenter implements ThermostatControlView {

    public static RouterConfigPresenter create() {
        RouterConfigPresenter presenter = new RouterConfigPresenter();
        return presenter;
    }

    @Override
    public void configureRouter(String ssid, String password, ControlManager.NetworkMode routerType, final RouterConfigCallback callback) {
        // The failure code is dropped; every failure reaches the caller as the same localized
        // message.
        manager.startRouterConfig(ssid, password, routerType, new ConfigCallback() {
            @Override
            public void onFailed(int code) {
                // A null callback is allowed: the result is simply discarded.
                if (callback == null) return;
                callback.onError(ResourceUtils.getString(R.string.room_add_failed_msg));
            }

            @Override
            public void onProgress(int progress) {
                // Progress is only logged and never passed to the callback.
                Logger.e("progress = " + progress);
            }

            @Override
            public void onSuccess() {
                if (callback == null) return;
                callback.onSuccess();
            }
        });
    }



    public interface RouterConfigCallback {
        void onError(String errorMessage);
        void onSuccess();
    }




}
