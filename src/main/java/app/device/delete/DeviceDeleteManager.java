package app.device.delete;

import android.os.Message;
import android.util.Log;

import com.orhanobut.logger.Logger;

import java.util.Observable;
import java.util.Observer;

import app.api.DeviceDetailApi;
import app.bind.BindManager;
import app.executor.TaskExecutor;
import app.handler.MessageDispatcher;
import manager.device.control.ControlCallback;
import manager.device.control.ControlManager;
import model.ApiResult;
import service.StatusListener;
import util.AppLog;

/**
 * 设备删除类
 */
public class DeviceDeleteManager extends MessageDispatcher {

    private static volatile DeviceDeleteManager instance;
    private DeleteCallback callback3;
    private static String deleteType = "del";

    /**
     * Both listeners are detached before posting, so a later push cannot report the same outcome
     * again.
     */
    private void notifySuccess() {
        BindManager.getInstance().removePushObserver(wifiObserver);
        BindManager.getInstance().removeDirectListener(directReceiver);
        postMessage(1, null);
    }

    /**
     * Detaches like notifySuccess so that a success and an error cannot both follow from one
     * command.
     */
    private void notifyError(int error) {
        BindManager.getInstance().removePushObserver(wifiObserver);
        BindManager.getInstance().removeDirectListener(directReceiver);
        postMessage(0, error);
    }

    public static DeviceDeleteManager getInstance() {
        if (instance == null) {
            synchronized (DeviceDeleteManager.class) {
                if (instance == null) {
                    instance = new DeviceDeleteManager();
                }
            }
        }
        return instance;
    }

    /**
     * 监听服务器推送
     */
    private StatusListener directReceiver = new StatusListener() {

        @Override
        public void onStatus(String status) {
            if (status != null) {
                status = status.toString();
                Logger.e("直连模式下:" + status);
                // Only "/S4D/1/OK" and "/S4D/1/NO" are acted on; any other push keeps the listener
                // attached.
                if (status.contains("/S4D/1/OK")) {
                    /** 删除设备成功 */
                    notifySuccess();
                } else if (status.contains("/S4D/1/NO")) {
                    /** 其他删除错误 */
                    notifyError(1007);
                }
            }
        }
    };

    private Observer wifiObserver = new Observer() {

        @Override
        public void update(Observable observable, Object data) {
            // A null payload is ignored; parsing errors are swallowed so the observer stays
            // registered.
            if (data != null) {
                try {
                    String value = data.toString();
                    Logger.e("WIFI模式下：" + value);
                    if (value.contains("/S4D/1/OK")) {
                        /** 删除设备成功 */
                        notifySuccess();
                    } else if (value.contains("/S4D/1/NO")) {
                        /** 其他删除错误 */
                        notifyError(1007);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    };

    @Override
    protected void onMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // obj is an Integer here; a message with what 0 and a null obj would throw on
                // unboxing.
                int error = (int) msg.obj;
                if (callback3 != null) {
                    callback3.onError(error);
                }
                break;
            case 1:
                if (callback3 != null) {
                    callback3.onSuccess();
                }
                break;
        }
    }

    public void setDeleteCallback(DeleteCallback listener) {
        this.callback3 = listener;
    }

    /**
     * 删除设备
     * @param token 用户凭证
     * @param deviceId 设备id
     */
    public void deleteDevice(final String token, final String deviceId) {
        callback = TaskExecutor.getInstance();
        callback.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ApiResult result = DeviceDetailApi.fetchDevice(token, deleteType, deviceId);

                    // Boolean.valueOf is true only for the string "true" in any case; any other
                    // value, or null, goes to the error branch.
                    Boolean isSuccess = Boolean.valueOf(result.getResult());
                    if (isSuccess) {
                        notifySuccess();
                    } else {
                        AppLog.error("error = " + result.getError());
                        AppLog.error("error_code = " + result.getErrorCode());
                        AppLog.error("error_description = " + result.getErrorDescription());
                        // A non-numeric error code throws, and the catch then reports 1000
                        // instead.
                        notifyError(Integer.valueOf(result.getErrorCode()));
                    }
                } catch (Exception e) {
                    notifyError(1000);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 发送删除设备指令
     */
    public void deleteDeviceWithMode(final String token, String deviceId, String data, final ControlManager.NetworkMode networkMode) {
        // The command is sent before the callback is set, as in DeviceListManager.
        ControlManager.getInstance().send(token, deviceId, "4D", data, networkMode);
        ControlManager.getInstance().setCallback(new ControlCallback() {
            @Override
            public void onSuccess() {
                /** 添加WIFI或直连数据监听 */
                if (networkMode == ControlManager.NetworkMode.DIRECT_MODE) {
                    BindManager.getInstance().addDirectListener(directReceiver);
                } else {
                    Log.e("删除了接受器", "8888");
                    BindManager.getInstance().addPushObserver(wifiObserver);
                }
            }

            @Override
            public void onFailure(int statusCode) {
                // Code 1000 is passed through unchanged; all other failures become 1006.
                if (statusCode == 1000) {
                    notifyError(statusCode);
                } else {
                    notifyError(1006);
                }
            }
        });
    }
}
