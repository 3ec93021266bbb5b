/*
 * Renames a device through the manager, either by device id alone or together with a thermostat
 * id. It turns the manager's BindCallback replies into a RenameCallback outcome with a localized
 * error.
 */
package app.rename;

import com.talvefen.saswell.e.smart.R;

import app.util.ResourceUtils;
import app.device.bind2.BindCallback;
import app.mvp.base.BasePresenter;
import app.rename.edit.RenameView;

public class RenamePresenter extends BasePresenter implements RenameView {
    public static RenamePresenter create() {
        return new RenamePresenter();
    }

    @Override
    public void renameDevice(String token, String deviceId, String name, RenameCallback callback) {
        // Both rename methods use the same adapter, so they report success and errors the same
        // way.
        manager.renameDevice(token, deviceId, name, new RenameCallbackAdapter(callback));
    }

    @Override
    public void renameDeviceWithType(String token, String deviceId, String thermostatId, String name, RenameCallback callback) {
        manager.renameDeviceWithType(token, deviceId, thermostatId, name, new RenameCallbackAdapter(callback));
    }

    public interface RenameCallback {
        void onSuccess();

        void onFailed(String error);
    }

    /**
     * Wraps a RenameCallback as a BindCallback. It holds the callback for one request and
     * null-checks it before each forward.
     */
    public class RenameCallbackAdapter implements BindCallback {

        RenameCallback callback;

        public RenameCallbackAdapter(RenameCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onError(int code) {
            int res_id;
            // Codes other than 1000 and 10008 fall back to the generic rename-failed message.
            switch (code) {
                case 1000:
                    res_id = R.string.network_error;
                    break;
                case 10008:
                    res_id = R.string.new_name_can_not_empty;
                    break;
                default:
                    res_id = R.string.rename_failed;
                    break;
            }
            String error = ResourceUtils.getString(res_id);
            if (callback != null) {
                callback.onFailed(error);
            }

        }

        @Override
        public void onSuccess() {
            if (callback != null) {
                callback.onSuccess();
            }
        }
    }

}
