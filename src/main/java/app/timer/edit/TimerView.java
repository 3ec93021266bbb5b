/*
 * BaseView subtype that starts registration from a user name and a password.
 */
package app.timer.edit;

import app.mvp.base.BaseView;
import app.register.RegisterPresenter;

/**
 * Registering reports back through RegisterCallback.
 */
public interface TimerView extends BaseView {
    /**
     * The method returns nothing, so the outcome reaches the caller only through the callback.
     */
    void register(String userName, String password, RegisterPresenter.RegisterCallback callback);
}
