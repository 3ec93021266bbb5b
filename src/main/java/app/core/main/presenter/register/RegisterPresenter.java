/*
 * Checks the password fields of the registration form, submits the account through the model and,
 * on success, hands the name and password back to the opening screen as an OK fragment result
 * before closing. The bundle keys must match the ones LoginPresenter reads in onActivityResult, or
 * the login form is not filled.
 */
package app.core.main.presenter.register;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.talvefen.saswell.e.smart.R;

import app.timer.edit.TimerPresenter;
import app.timer.edit.TimerView;
import app.util.ResourceUtils;

/**
 * Presenter for registration; onBack goes back and register validates and submits.
 */
public class RegisterPresenter extends TimerPresenter {

    public static RegisterPresenter create() {
        return new RegisterPresenter();
    }

    @Override
    public void setPasswordVisible(boolean isVisible) {
        if (isVisible) {
            view.showPassword();
        } else {
            view.hidePassword();
        }
    }

    @Override
    public TimerView getModel() {
        return app.register.RegisterPresenter.create();
    }

    @Override
    public void onAttach() {
    }

    @Override
    public void onBack() {
        view.pop();
    }

    @Override
    public void register() {
        // Checks run in order and stop at the first failure; only the password fields are checked,
        // and userName goes to the model as entered.
        final String userName = view.getUserName();
        String password = view.getPassword();
        String passwordRepeat = view.getPasswordRepeat();

        if (TextUtils.isEmpty(password)) {
            view.showMessage(ResourceUtils.getString(R.string.password_can_not_null));
            return;
        }

        // The allowed length is 6 to 16 inclusive: 6 and 16 pass, 5 and 17 fail.
        if (password.length() < 6) {
            view.showMessage(ResourceUtils.getString(R.string.password_length_must_not_be_less_than_six));
            return;
        }

        if (password.length() > 16) {
            view.showMessage(ResourceUtils.getString(R.string.password_length_can_not_be_greater_than_16));
            return;
        }

        // An empty repeat gets the same message as an empty password.
        if (TextUtils.isEmpty(passwordRepeat)) {
            view.showMessage(ResourceUtils.getString(R.string.password_can_not_null));
            return;
        }

        if (!password.equals(passwordRepeat)) {
            view.showMessage(ResourceUtils.getString(R.string.two_password_not_match));
            return;
        }

        view.showLoading(ResourceUtils.getString(R.string.content_submit_register));
        view.hideSoftInput();

        model.register(userName, password, new app.register.RegisterPresenter.RegisterCallback() {
            @Override
            public void onSuccess(String name, String password) {
                if (view != null) {
                    view.hideLoading();
                    view.showMessage(ResourceUtils.getString(R.string.register_success));
                    Bundle bundle = new Bundle();
                    bundle.putString("intent_user_name", name);
                    bundle.putString("intent_user_password", password);
                    // RESULT_OK is needed because LoginPresenter only fills its form for request
                    // 101 with an OK result; the result is set before pop.
                    view.setFragmentResult(Activity.RESULT_OK, bundle);
                    view.pop();
                }
            }

            @Override
            public void onFailed(String msg) {
                if (view != null) {
                    view.hideLoading();
                    view.showMessage(msg);
                }

            }
        });
    }
}
