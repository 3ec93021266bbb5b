package app.profile.edit;

import app.mvp.device.DeviceNavigatorView;

/**
 * View fields for the profile form, each with a getter and setter pair.
 */
public interface ProfileView extends DeviceNavigatorView {
    String getProfileName();

    boolean isEnabled();

    String getProfileType();

    void setProfileName(String str);

    void setEnabled(boolean z);

    void setProfileType(String str);

    void setProfileValue(String str);
}
