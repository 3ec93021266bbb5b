/*
 * Asks the manager to start password recovery for an email, and reports the outcome as either
 * success or a localized failure message.
 */
package app.password;

import com.talvefen.saswell.e.smart.R;

import app.util.ResourceUtils;
import app.mvp.base.BasePresenter;
import app.settings.base.SettingsView;
import app.status.StatusCallback;

public class RecoveryPresenter extends BasePresenter implements SettingsView {
    public static RecoveryPresenter create() {
        return new RecoveryPresenter();
    }

    @Override
    public void findPassword(String email, RecoveryCallback callback) {
        // Every outcome arrives through the StatusCallback. Nothing is returned synchronously, so
        // callers must wait for onSuccess or onFailed.
        manager.findPassword(email, new StatusCallback() {
            @Override
            public void onError(int code) {
                int res_id;
                // Each failure code picks a string resource, and a single lookup then builds the
                // message. Codes other than the four listed give the generic find-password-failed
                // text.
                switch (code) {
                    case 1000:
                        res_id = R.string.network_error;
                        break;
                    case 20014:
                        res_id = R.string.email_is_not_exists;
                        break;
                    case 20004:
                        res_id = R.string.email_format_error;
                        break;
                    case 10008:
                        res_id = R.string.user_name_can_not_empty;
                        break;
                    default:
                        res_id = R.string.find_password_failed;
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
        });
    }

    /**
     * Reports the outcome of findPassword, with onFailed carrying the localized message. Both
     * methods are skipped when the callback passed in is null.
     */
    public interface RecoveryCallback {
        void onSuccess();
        void onFailed(String error);
    }
}
