package app.presenter.password;

import com.talvefen.saswell.ui.fragment.findpassword.FindPasswordFragment;

import app.core.main.contract.password.BaseFindPasswordPresenter;
import app.core.main.contract.password.FindPasswordModel;
import app.core.main.model.password.FindPasswordModelImpl;

/**
 * Presenter for the first password-recovery screen; onCreate goes back and onDestroy moves on to
 * FindPasswordFragment.
 */
public class FindPasswordPresenter extends BaseFindPasswordPresenter {

    public static FindPasswordPresenter create() {
        return new FindPasswordPresenter();
    }

    @Override
    public void onAttach() {
    }


    @Override
    public FindPasswordModel getModel() {
        return FindPasswordModelImpl.getInstance();
    }

    @Override
    public void onCreate() {
        view.pop();
    }

    @Override
    public void onDestroy() {
        // Replaces the current fragment, so going back skips this screen.
        view.replaceFragment(FindPasswordFragment.newInstance());
    }
}
