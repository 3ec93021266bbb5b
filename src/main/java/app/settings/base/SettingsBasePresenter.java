package app.settings.base;

import app.mvp.base.MvpPresenter;

/**
 * Password-recovery presenter whose subclasses go back or submit the entered e-mail.
 */
public abstract class SettingsBasePresenter extends MvpPresenter<SettingsView, SettingsNameView> {

    public abstract void onBack();

    public abstract void submitEmail();
}
