package com.talvefen.saswell.ui.fragment.register;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.ui.fragment.base.BaseFragment;

import app.core.main.presenter.register.RegisterPresenter;
import app.mvp.base.MvpPresenter;
import app.timer.edit.TimerModel;
import app.timer.edit.TimerPresenter;
import app.timer.edit.TimerView;

/**
 * Registration screen; on success the presenter hands the new account back to the login screen as
 * this screen's fragment result.
 */
public class RegisterFragment extends BaseFragment<TimerPresenter, TimerView> implements TimerModel {

    TextView tvTitle;
    EditText etUserName;
    EditText etPassword;
    EditText etPasswordRepeat;

    public static RegisterFragment newInstance() {
        return new RegisterFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    public MvpPresenter detach() {
        return RegisterPresenter.create();
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        tvTitle.setText(getString(R.string.register_title));
    }

    @Override
    public String getUserName() {
        return etUserName.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        return etPassword.getText().toString();
    }

    @Override
    public String getPasswordRepeat() {
        return etPasswordRepeat.getText().toString();
    }

    @Override
    public void showPassword() {
        etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        etPasswordRepeat.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    }

    @Override
    public void hidePassword() {
        etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        etPasswordRepeat.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_back:
                presenter.onCreate();
                break;
            case R.id.btn_register:
                presenter.onDestroy();
                break;
            default:
                break;
        }
    }

    public void onCheckedChanged(boolean checked) {
        presenter.setPasswordVisible(checked);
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
