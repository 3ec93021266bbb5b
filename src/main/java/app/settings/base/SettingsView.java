package app.settings.base;

import app.mvp.base.BaseView;
import app.password.RecoveryPresenter;

/**
 * Reports the result of a password recovery request through RecoveryCallback.
 */
public interface SettingsView extends BaseView {
    void findPassword(String email, RecoveryPresenter.RecoveryCallback callback);
}
