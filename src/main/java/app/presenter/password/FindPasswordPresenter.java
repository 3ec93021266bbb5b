/*
 * Handles navigation only: onBack pops this screen, and findByEmail swaps it for
 * FindPasswordFragment with replaceFragment instead of adding a screen on top, as LoginPresenter
 * does with startFragment.
 */
package app.presenter.password;

import com.talvefen.saswell.ui.fragment.findpassword.FindPasswordFragment;

import app.password.AccountPresenter;
import app.settings.base.SettingsPresenter;
import app.settings.base.SettingsScreen;

/**
 * Presenter for the first password-recovery screen; onBack goes back and findByEmail moves on to
 * FindPasswordFragment.
 */
public class FindPasswordPresenter extends SettingsPresenter {

    public static FindPasswordPresenter create() {
        return new FindPasswordPresenter();
    }

    @Override
    public void onAttach() {
    }


    @Override
    public SettingsScreen getModel() {
        return AccountPresenter.create();
    }

    @Override
    public void onBack() {
        view.pop();
    }

    @Override
    public void findByEmail() {
        view.replaceFragment(FindPasswordFragment.newInstance());
    }
}
