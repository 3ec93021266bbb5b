package app.settings.base;

import app.mvp.base.MvpPresenter;

/**
 * Settings presenter whose subclasses must handle the create and destroy lifecycle.
 */
public abstract class SettingsBasePresenter extends MvpPresenter<SettingsView, SettingsNameView> {

    public abstract void onCreate();

    public abstract void onDestroy();
}
