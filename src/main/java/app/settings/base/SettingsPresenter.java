package app.settings.base;

import app.mvp.base.MvpPresenter;

/**
 * Password-recovery presenter over SettingsScreen and SettingsModel: back, or on by e-mail.
 */
public abstract class SettingsPresenter extends MvpPresenter<SettingsScreen, SettingsModel> {

    public abstract void onBack();

    public abstract void findByEmail();
}
