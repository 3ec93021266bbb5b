package app.timer.edit;

import app.mvp.base.BaseView;
import app.register.RegisterPresenter;

/**
 * Saving a timer reports back through RegisterCallback.
 */
public interface TimerView extends BaseView {
    void saveTimer(String str, String str2, RegisterPresenter.RegisterCallback registerCallback);
}
