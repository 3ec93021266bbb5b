package app.profile.edit;

import app.mvp.device.DeviceNavigatorView;

/**
 * View fields for the profile form, each with a getter and setter pair.
 */
public interface ProfileView extends DeviceNavigatorView {
    String getUserName();

    boolean isRememberPassword();

    String getPassword();

    void setUserName(String str);

    void setRememberPassword(boolean z);

    void setPassword(String str);

    void setVersion(String str);
}
