package app.timer.edit;

import app.mvp.base.MvpPresenter;

/**
 * Sign-up presenter: shows or hides the password, goes back, and registers.
 */
public abstract class TimerPresenter extends MvpPresenter<TimerView, TimerModel> {

    public abstract void setPasswordVisible(boolean visible);

    public abstract void onBack();

    public abstract void register();
}
