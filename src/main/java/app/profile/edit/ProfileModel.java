package app.profile.edit;

import app.login.LoginPresenter;
import app.mvp.device.DeviceView;
import com.talvefen.saswell.model.domain.DeviceInfo;
import manager.device.control.ControlManager;

/**
 * Login screen data access; network-mode changes report back through LoginPresenter.ResultCallback.
 */
public interface ProfileModel extends DeviceView {
    DeviceInfo parseDevice(String data, int deviceType, int companyId);

    void login(String userName, String password, LoginPresenter.LoginCallback2 callback);

    void saveAccount(String userName, String password, boolean rememberPassword);

    /**
     * connectGateway and connectThermostat share a signature; callers must choose which one the
     * flow needs.
     */
    void connectGateway(String deviceId, ControlManager.NetworkMode networkMode, LoginPresenter.ResultCallback callback);

    void connectThermostat(String deviceId, ControlManager.NetworkMode networkMode, LoginPresenter.ResultCallback callback);
}
