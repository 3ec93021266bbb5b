package com.talvefen.saswell.ui.fragment.login;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.ui.fragment.base.BaseFragment;

import app.core.main.presenter.login.LoginPresenter;
import app.mvp.base.MvpPresenter;
import app.profile.edit.ProfileModel;
import app.profile.edit.ProfilePresenter;
import app.profile.edit.ProfileView;
import app.util.WifiUtils;
import manager.device.control.ControlManager;

/**
 * Login screen: account login, remember-password, the way to registration and password recovery,
 * and a direct connection to the device whose Wi-Fi the phone is on.
 */
public class LoginFragment extends BaseFragment<ProfilePresenter, ProfileModel> implements ProfileView {

    EditText etUserName;
    EditText etPassword;
    CheckBox cbRememberPassword;
    TextView tvVersion;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public MvpPresenter detach() {
        return LoginPresenter.create();
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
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
    public boolean isRememberPassword() {
        return cbRememberPassword.isChecked();
    }

    @Override
    public void setUserName(String userName) {
        etUserName.setText(userName);
    }

    @Override
    public void setPassword(String password) {
        etPassword.setText(password);
    }

    @Override
    public void setRememberPassword(boolean remember) {
        cbRememberPassword.setChecked(remember);
    }

    @Override
    public void setVersion(String version) {
        tvVersion.setText(version);
    }

    @Override
    public String getToken() {
        // No account is logged in on this screen yet.
        return token;
    }

    @Override
    public ControlManager.NetworkMode getNetworkMode() {
        // The mode is chosen by what the user does here (login or direct connect), so none yet.
        return null;
    }

    /**
     * The result of the registration screen (request code 101) goes to the presenter.
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                presenter.onSave();
                break;
            case R.id.tv_forget_password:
                presenter.onCreate();
                break;
            case R.id.tv_register:
                presenter.onDestroy();
                break;
            case R.id.btn_connect_device:
                presenter.goConnectSsid(WifiUtils.getSsid(activity));
                break;
            default:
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
