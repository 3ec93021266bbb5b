package app.profile.edit;

import app.login.LoginPresenter;
import app.mvp.device.DeviceView;
import com.talvefen.saswell.model.domain.DeviceInfo;
import manager.device.control.ControlManager;

/**
 * Profile data access; network-mode changes report back through LoginPresenter.ResultCallback.
 */
public interface ProfileModel extends DeviceView {
    DeviceInfo getProfile(String id, int type, int index);

    void saveProfile(String id, String name, LoginPresenter.LoginCallback2 loginCallback2);

    void saveProfileFlag(String id, String name, boolean b);

    /**
     * applyNetworkMode and updateNetworkMode share a signature; callers must choose which one the
     * flow needs.
     */
    void applyNetworkMode(String id, ControlManager.NetworkMode networkMode, LoginPresenter.ResultCallback resultCallback);

    void updateNetworkMode(String id, ControlManager.NetworkMode networkMode, LoginPresenter.ResultCallback resultCallback);
}
