/*
 * Screen-side contract presenters call for navigation and feedback: starting activities with an
 * open or close animation, starting, replacing and popping Fragmentation fragments, returning
 * fragment results, and showing messages, loading and progress.
 */
package app.mvp.base;

import android.os.Bundle;

import me.yokeyword.fragmentation.SupportFragment;

public interface ActivityNavigator {

    MvpPresenter createPresenter();

    void setFragmentResult(int resultCode, Bundle data);

    void startActivityWithAnimation(Class<?> activityClass, boolean open);

    void showMessage(String message);
    void showLoading(String message);
    void hideLoading();
    void popFragment();
    void pop();
    void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment);
    void hideSoftInput();

    void popBack();

    void replaceFragment(SupportFragment targetFragment);

    void startFragment(SupportFragment targetFragment);

    void startFragmentForResult(SupportFragment targetFragment,int requestCode);

    void showErrorMessage(String message);

    void showProgress();

    void hideProgress();
}
