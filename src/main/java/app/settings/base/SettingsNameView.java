package app.settings.base;

import app.mvp.base.ActivityNavigator;

/**
 * Navigator that also supplies the email address entered for password recovery.
 */
public interface SettingsNameView extends ActivityNavigator {
    String getEmail();
}
