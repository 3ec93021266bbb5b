package app.profile.edit;

import android.os.Bundle;

import app.mvp.device.ViewPresenter;

/**
 * Profile screen presenter; it also receives activity results as a Bundle.
 */
public abstract class ProfilePresenter extends ViewPresenter<ProfileModel, ProfileView> {

    /**
     * Parameters are the request code, the result code and the returned extras.
     */
    public abstract void onActivityResult(int i, int i2, Bundle bundle);

    public abstract void goConnectSsid(String str);

    public abstract void onCreate();

    public abstract void onDestroy();

    public abstract void onSave();
}
