package app.register;

import com.orhanobut.logger.Logger;
import com.talvefen.saswell.e.smart.R;

import app.account.ResultListener;
import app.util.ResourceUtils;
import app.mvp.base.BasePresenter;
import app.timer.edit.TimerView;

/**
 * Presenter for account registration. It maps server failure codes to localized messages.
 */
public class RegisterPresenter extends BasePresenter implements TimerView {

    public static RegisterPresenter create() {
        return new RegisterPresenter();
    }

    @Override
    public void register(String email, String nickName, RegisterCallback callback) {
        // On success the listener hands back a password and a name. They are forwarded unchanged
        // in that order to RegisterCallback.onSuccess.
        manager.register(email, nickName, new ResultListener() {
            @Override
            public void onSuccess(String password, String name) {
                if (callback != null) {
                    callback.onSuccess(password, name);
                }
            }

            @Override
            public void onError(int failedCode) {
                Logger.d("failedCode = " + failedCode);
                String error;
                // Code 20004 also appears in password recovery, but here it maps to the
                // register-specific email format message. Unknown codes give register_failed.
                switch (failedCode) {
                    case 1000:
                        error = ResourceUtils.getString(R.string.network_error);
                        break;
                    case 20009:
                        error = ResourceUtils.getString(R.string.register_failed_email_already_exists);
                        break;
                    case 20004:
                        error = ResourceUtils.getString(R.string.register_failed_email_format_error);
                        break;
                    default:
                        error = ResourceUtils.getString(R.string.register_failed);
                        break;
                }
                // A null callback is tolerated. The error is still logged above but never shown.
                if (callback != null) {
                    callback.onFailed(error);
                }
            }
        });
    }

    public interface RegisterCallback {
        /**
         * The parameter names token and email differ from the values actually passed, which are
         * password and name. Go by position, not by name.
         */
        void onSuccess(String token, String email);

        void onFailed(String error);
    }
}
