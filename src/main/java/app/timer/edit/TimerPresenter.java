package app.timer.edit;

import app.mvp.base.MvpPresenter;

/**
 * Timer presenter with an enable switch and lifecycle hooks.
 */
public abstract class TimerPresenter extends MvpPresenter<TimerView, TimerModel> {

    public abstract void setPasswordVisible(boolean z);

    public abstract void onCreate();

    public abstract void onDestroy();
}
