/*
 * Model contract for SettingsPresenter that adds no methods to ActivityNavigator.
 */
package app.settings.base;

import app.mvp.base.ActivityNavigator;

public interface SettingsModel extends ActivityNavigator {
}
