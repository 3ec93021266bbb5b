package app.timer.edit;

import app.mvp.base.ActivityNavigator;

/**
 * Supplies the user name, password and repeated password for registering, and shows or hides
 * the password.
 */
public interface TimerModel extends ActivityNavigator {

    void showPassword();

    void hidePassword();

    String getPassword();

    String getPasswordRepeat();

    String getUserName();
}
