package com.talvefen.saswell.ui.fragment.findpassword;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.ui.fragment.base.BaseFragment;

import app.mvp.base.MvpPresenter;
import app.settings.base.SettingsBasePresenter;
import app.settings.base.SettingsNameView;
import app.settings.base.SettingsView;
import app.presenter.password.FindPasswordSubmitPresenter;

/**
 * Email entry screen for password recovery; the presenter reads the address through getEmail.
 */
public class FindPasswordFragment extends BaseFragment<SettingsBasePresenter, SettingsView>
        implements SettingsNameView {

    TextView tvTitle;
    EditText etEmail;

    public static FindPasswordFragment newInstance() {

        return new FindPasswordFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_find_password;
    }

    @Override
    public MvpPresenter detach() {
        return FindPasswordSubmitPresenter.create();
    }

    @Override
    public void initViews(View view, Bundle saved) {
        tvTitle.setText(getString(R.string.forget_password_title));
    }

    @Override
    public String getEmail() {
        // Surrounding whitespace is trimmed; an empty field returns an empty string, and checking
        // that is left to the presenter.
        return etEmail.getText().toString().trim();
    }

    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_title_back:
                presenter.onCreate();
                break;
            case R.id.btn_find_passwd_email:
                presenter.onDestroy();
                break;
        }
    }

    /**
     * A touch while any view has focus is consumed to hide input; otherwise it goes to the host
     * activity.
     */
    public boolean onTouch(View v, MotionEvent event) {
        if (getActivity().getCurrentFocus() != null) {
            hideSoftInput();
            return true;
        }
        return getActivity().onTouchEvent(event);
    }
}
