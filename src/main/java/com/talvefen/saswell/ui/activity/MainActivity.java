/*
 * Hosts the fragment screens that follow the splash; the base class sets the layout and binds
 * views, then setupViews puts the login fragment in the container.
 */
package com.talvefen.saswell.ui.activity;

import android.os.Bundle;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.ui.activity.base.BaseActivity;
import com.talvefen.saswell.ui.fragment.login.LoginFragment;

public class MainActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // Only on a fresh start: after recreation the saved fragments are restored, so adding the
        // login screen again would stack a second copy.
        if (savedInstanceState == null) loadRootFragment(R.id.fl_container, LoginFragment.newInstance());
    }
}
