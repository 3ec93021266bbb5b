package app.profile.edit;

import app.login.LoginPresenter;
import app.mvp.device.DeviceView;
import com.talvefen.saswell.model.domain.DeviceInfo;
import manager.device.control.ControlManager;

/**
 * Profile data access; network-mode changes report back through LoginPresenter.ResultCallback.
 */
public interface ProfileModel extends DeviceView {
    DeviceInfo parseDevice(String id, int type, int index);

    void login(String id, String name, LoginPresenter.LoginCallback2 loginCallback2);

    void saveAccount(String id, String name, boolean b);

    /**
     * connectGateway and connectThermostat share a signature; callers must choose which one the
     * flow needs.
     */
    void connectGateway(String id, ControlManager.NetworkMode networkMode, LoginPresenter.ResultCallback resultCallback);

    void connectThermostat(String id, ControlManager.NetworkMode networkMode, LoginPresenter.ResultCallback resultCallback);
}
