/*
 * Runs device rename and register requests on the executor from TaskExecutor and reports each
 * outcome to a single BindCallback. The worker thread never calls the callback directly:
 * notifySuccess and notifyError post message code 1 or 0, and onMessage turns those codes back
 * into onSuccess or onError. Set the callback with setBindCallback before starting a request.
 * onMessage reads the field only when the message is handled, and it drops the result if the field
 * is null. Only one callback is held, so a later call to setBindCallback also takes over results
 * from requests that are still running.
 */
package app.device.bind2;

import android.os.Message;

import api.DeviceRegisterApi;
import app.executor.TaskExecutor;
import app.handler.MessageDispatcher;
import app.model.EditDeviceResult;
import app.network.DeviceApi;
import util.AppLog;

/**
 * 设备操作类
 */
public class DeviceBindManager extends MessageDispatcher {

    /**
     * volatile, so the double-checked lock in getInstance cannot hand another thread a half-built
     * instance.
     */
    private static volatile DeviceBindManager instance;
    private BindCallback bindCallback;

    /**
     * Lazy singleton accessor.
     */
    public static DeviceBindManager getInstance() {
        if (instance == null) {
            synchronized (DeviceBindManager.class) {
                // The second check, made inside the lock, stops two threads that both passed the
                // first check from each building a manager.
                if (instance == null) {
                    instance = new DeviceBindManager();
                }
            }
        }
        return instance;
    }

    private void notifyError(int error) {
        postMessage(0, error);
    }

    private void notifySuccess() {
        postMessage(1, null);
    }

    @Override
    protected void onMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // obj holds the boxed code that notifyError posted, so it is unboxed back to an
                // int here.
                int error = (int) msg.obj;
                if (bindCallback != null) {
                    bindCallback.onError(error);
                }
                break;
            case 1:
                if (bindCallback != null) {
                    bindCallback.onSuccess();
                }
                break;
        }
    }

    public void setBindCallback(BindCallback bindCallback) {
        this.bindCallback = bindCallback;
    }

    /**
     * 修改设备名称
     * @param token 用户凭证
     * @param deviceId 设备id
     * @param name    设备名称
     */
    public void renameDevice(final String token, final String deviceId, final String name) {
        // Delegates to the four-argument form with a null thermostatId.
        renameDevice(token, deviceId, name, null);
    }

    public void renameDevice(final String token, final String deviceId, final String name, final String thermostatId) {
        // The executor is fetched again on every call, and the network call below runs on it, not
        // on the caller's thread.
        threadPool = TaskExecutor.getInstance();
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    EditDeviceResult result = DeviceApi.editDeviceName(deviceId, name, thermostatId, token, false);
                    Boolean isSuccess = Boolean.valueOf(result.getCode());
                    if (isSuccess) {
                        notifySuccess();
                    } else {
                        AppLog.error("error = " + result.getExtra());
                        AppLog.error("error_code = " + result.getDetail());
                        AppLog.error("error_description = " + result.getMessage());
                        // A detail that cannot be turned into an int throws here, and the catch
                        // then reports 1000 instead of the server's code.
                        notifyError(Integer.valueOf(result.getDetail()));
                    }
                } catch (Exception e) {
                    // Any exception is reported as 1000, whether it comes from the network call or
                    // from parsing the result.
                    notifyError(1000);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 注册设备
     * @param deviceId 设备id
     * @param token 用户凭证
     * @param name    设备名称
     * @param password 密码
     */
    public void registerDevice(final String deviceId, final String token, final String name, final String password) {
        threadPool = TaskExecutor.getInstance();
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // A plain false result maps to 1005. An exception maps to 1000 in the catch
                    // below.
                    boolean success = DeviceRegisterApi.register(deviceId, token, name, password, "1");
                    if (success) {
                        notifySuccess();
                    } else {
                        notifyError(1005);
                    }
                } catch (Exception e) {
                    /** 注册设备异常 */
                    notifyError(1000);
                    e.printStackTrace();
                }
            }
        });
    }
}
