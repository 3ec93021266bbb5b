/*
 * View contract for SettingsPresenter that adds no methods to BaseView.
 */
package app.settings.base;

import app.mvp.base.BaseView;

public interface SettingsScreen extends BaseView {
}
