package app.settings.base;

import app.mvp.base.MvpPresenter;

/**
 * Lifecycle-only settings presenter over SettingsScreen and SettingsModel.
 */
public abstract class SettingsPresenter extends MvpPresenter<SettingsScreen, SettingsModel> {

    public abstract void onCreate();

    public abstract void onDestroy();
}
