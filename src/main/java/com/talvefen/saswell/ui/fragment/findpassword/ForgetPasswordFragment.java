package com.talvefen.saswell.ui.fragment.findpassword;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.ui.fragment.base.BaseFragment;

import app.mvp.base.MvpPresenter;
import app.settings.base.SettingsModel;
import app.settings.base.SettingsPresenter;
import app.settings.base.SettingsScreen;
import app.presenter.password.FindPasswordPresenter;

/**
 * Entry screen for password recovery; currently it offers only the email route.
 */
public class ForgetPasswordFragment extends BaseFragment<SettingsPresenter,SettingsScreen> implements SettingsModel
{

    TextView tvTitle;
    public static ForgetPasswordFragment newInstance() {

        return new ForgetPasswordFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_forget_password;
    }

    @Override
    public MvpPresenter detach() {
        return FindPasswordPresenter.create();
    }

    @Override
    public void initViews(View view, Bundle saved) {
        // The title is set in code, so the layout shares the same title view as the email screen.
        tvTitle.setText(getString(R.string.forget_password_title));
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_back:
                presenter.onCreate();
                break;
            // The whole email row is the touch target, not just a button.
            case R.id.rl_find_passwd_email:
                presenter.onDestroy();
                break;
        }
    }
}
