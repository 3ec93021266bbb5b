package app.login;

import com.orhanobut.logger.Logger;
import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.model.domain.DeviceInfo;

import app.util.CommandUtils;
import app.device.info.DeviceInfoMapper;
import app.device.list2.DirectDataListener;
import app.login2.LoginListener;
import app.mvp.device.DeviceServiceModel;
import app.profile.edit.ProfileModel;
import app.util.ResourceUtils;
import manager.device.control.ControlManager;
import service.StatusListener;

/**
 * Presenter for login, saving credentials, direct-connection parsing and network mode changes.
 */
public class LoginPresenter extends DeviceServiceModel implements ProfileModel {
    public static LoginPresenter create() {
        return new LoginPresenter();
    }

    @Override
    public void login(String deviceId, String profileId, final LoginCallback2 callback) {
        // The token reaches the caller only through LoginCallback2.onSuccess. A null callback
        // drops both the success and the failure result.
        manager.login(deviceId, profileId, new LoginListener() {

            @Override
            public void onToken(String token) {
                if (callback != null) {
                    callback.onSuccess(token);
                }
            }

            @Override
            public void onError(int failedCode) {
                // The raw code is logged before mapping, because several codes share one
                // user-visible message.
                Logger.d("failedCode = " + failedCode);
                String error;
                // Both 1001 and any unknown code show user_name_or_password_error. Unrecognized
                // failures therefore look like credential errors to the user.
                switch (failedCode) {
                    case 1000:
                        error = ResourceUtils.getString(R.string.network_error);
                        break;
                    case 1001:
                        error = ResourceUtils.getString(R.string.user_name_or_password_error);
                        break;
                    case 30086:
                        error = ResourceUtils.getString(R.string.user_name_can_not_empty);
                        break;
                    case 20007:
                        error = ResourceUtils.getString(R.string.user_password_error);
                        break;
                    case 20008:
                        error = ResourceUtils.getString(R.string.user_name_invalid);
                        break;
                    case 30111:
                        error = ResourceUtils.getString(R.string.email_not_activated);
                        break;
                    default:
                        error = ResourceUtils.getString(R.string.user_name_or_password_error);
                        break;
                }
                if (callback != null) {
                    callback.onFailed(error);
                }
            }
        });
    }

    @Override
    public void saveAccount(String userName, String password, boolean rememberPassword) {
        CommandUtils.saveLoginInfo(userName, password, rememberPassword);
    }

    /**
     * companyId picks the parser: 1015 gives gateway data and 1038 gives thermostat data. Any
     * other company returns null, so callers must handle a missing result.
     */
    @Override
    public DeviceInfo parseDevice(String data, int deviceType, int companyId) {
        switch (companyId) {
            case 1015:
                return DeviceInfoMapper.parseDirectGatewayInfo(data, deviceType);
            case 1038:
                return DeviceInfoMapper.parseDirectThermostatInfo(data, deviceType);
        }

        return null;
    }

    @Override
    public void connectThermostat(String ssid, ControlManager.NetworkMode mode, final ResultCallback callback) {
        // connect is called before the listener is installed. A status emitted in between is not
        // delivered to this callback.
        manager.connect(null, ssid, mode);
        // setStatusListener replaces a single listener slot, so only the most recent call's
        // callback receives status.
        manager.setStatusListener(new StatusListener() {
            @Override
            public void onStatus(String status) {
                // callback is not null-checked here, unlike the login callback. A null
                // ResultCallback throws when the first status arrives.
                callback.onResult(status);
            }
        });
    }

    @Override
    public void connectGateway(String ssid, ControlManager.NetworkMode mode, final ResultCallback callback) {
        // mode is not passed on. This only requests direct data for the ssid and reports the ssid
        // that comes back.
        manager.requestDirectData(ssid, new DirectDataListener() {
            @Override
            public void onDirectData(String ssid) {
                callback.onResult(ssid);
            }
        });
    }

    public interface LoginCallback2 {
        void onSuccess(String addr);

        void onFailed(String error);
    }

    public interface ResultCallback {
        void onResult(String ssid);
    }
}
