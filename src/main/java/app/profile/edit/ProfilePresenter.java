package app.profile.edit;

import android.os.Bundle;

import app.mvp.device.ViewPresenter;

/**
 * Login screen presenter; it also receives activity results as a Bundle.
 */
public abstract class ProfilePresenter extends ViewPresenter<ProfileModel, ProfileView> {

    /**
     * Parameters are the request code, the result code and the returned extras.
     */
    public abstract void onActivityResult(int requestCode, int resultCode, Bundle data);

    public abstract void goConnectSsid(String ssid);

    public abstract void forgetPassword();

    public abstract void register();

    public abstract void login();
}
