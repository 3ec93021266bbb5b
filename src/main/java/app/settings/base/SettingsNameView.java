package app.settings.base;

import app.mvp.base.ActivityNavigator;

/**
 * Navigator that also supplies the setting name being edited.
 */
public interface SettingsNameView extends ActivityNavigator {
    String getSettingName();
}
