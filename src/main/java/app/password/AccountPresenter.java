/*
 * Supplies a static factory for a presenter that declares no members beyond BasePresenter.
 */
package app.password;

import app.mvp.base.BasePresenter;
import app.settings.base.SettingsScreen;

public class AccountPresenter extends BasePresenter implements SettingsScreen {
    public static AccountPresenter create() {
        return new AccountPresenter();
    }
}
