package app.profile.edit;

import app.mvp.device.DeviceNavigatorView;

/**
 * View fields for the login form, each with a getter and setter pair.
 */
public interface ProfileView extends DeviceNavigatorView {
    String getUserName();

    boolean isRememberPassword();

    String getPassword();

    void setUserName(String userName);

    void setRememberPassword(boolean rememberPassword);

    void setPassword(String password);

    void setVersion(String version);
}
