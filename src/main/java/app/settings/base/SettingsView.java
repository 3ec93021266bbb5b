package app.settings.base;

import app.mvp.base.BaseView;
import app.password.RecoveryPresenter;

/**
 * Reports the result of saving through RecoveryCallback.
 */
public interface SettingsView extends BaseView {
    void saveSetting(String str, RecoveryPresenter.RecoveryCallback recoveryCallback);
}
