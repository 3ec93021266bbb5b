/*
 * Checks that an email was entered, sends it to the model's findPassword and, on success, shows a
 * message and returns to the login screen; on failure it shows the error and stays. Loading is
 * shown during the request and hidden in both callbacks.
 */
package app.presenter.password;

import android.text.TextUtils;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.ui.fragment.login.LoginFragment;

import app.password.RecoveryPresenter;
import app.settings.base.SettingsBasePresenter;
import app.settings.base.SettingsView;
import app.util.ResourceUtils;

/**
 * Presenter for submitting a password-recovery email; onBack goes back and submitEmail submits.
 */
public class FindPasswordSubmitPresenter extends SettingsBasePresenter {

    public static FindPasswordSubmitPresenter create() {
        return new FindPasswordSubmitPresenter();
    }

    @Override
    public void onAttach() {
    }

    @Override
    public SettingsView getModel() {
        return RecoveryPresenter.create();
    }


    @Override
    public void onBack() {
        view.pop();
    }

    @Override
    public void submitEmail() {
        String userEmail = view.getEmail();
        // Only emptiness is checked here; the text goes to findPassword as entered.
        if (TextUtils.isEmpty(userEmail)) {
            view.showMessage(ResourceUtils.getString(R.string.email_can_not_empty));
            return;
        }

        view.showLoading(ResourceUtils.getString(R.string.content_submit_find_password));
        model.findPassword(userEmail, new RecoveryPresenter.RecoveryCallback() {
            @Override
            public void onSuccess() {
                // view is checked because the request may finish after the screen is gone, in
                // which case nothing is shown.
                if (view != null) {
                    view.hideLoading();
                    view.showMessage(ResourceUtils.getString(R.string.find_password_success));
                    view.hideSoftInput();
                    // Pops back to LoginFragment with false as the second argument, so the user
                    // lands on the login screen.
                    view.popTo(LoginFragment.class, false);
                }
            }

            @Override
            public void onFailed(String error) {
                if (view != null) {
                    view.hideLoading();
                    view.showMessage(error);
                }
            }

        });
    }
}
