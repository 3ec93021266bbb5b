package app.device.list2;

import android.os.Message;
import android.util.Log;

import java.util.List;

import app.api.DeviceApi;
import app.bind.BindManager;
import app.executor.TaskExecutor;
import app.handler.MessageDispatcher;
import manager.device.control.ControlCallback;
import manager.device.control.ControlManager;
import model.DeviceInfo;
import service.StatusListener;
import util.AppLog;

/**
 * 设备列表管理类
 */
public class DeviceListManager extends MessageDispatcher {

    private static volatile DeviceListManager instance;
    private DeviceListListener listListener;
    private DirectDataListener dataListener;
    private static String listType = "list";
    /** The number of the latest load started, and of the latest load whose list was handed on. */
    private int lastLoad;
    private int handedLoad;
    private List<DeviceInfo> handedList;

    /**
     * Hands the error code to the listener of that load, on the main thread.
     */
    private void notifyError(final DeviceListListener listener, final int error) {
        handler.post(new Runnable() { public void run() { if (listener != null) listener.onError(error); } });
    }

    /**
     * Hands the list to the listener of that load, on the main thread; a load that a later one
     * overtook hands on the later one's list instead of its own stale one.
     */
    private void notifyDevices(final DeviceListListener listener, final List<DeviceInfo> deviceList, final int load) {
        handler.post(new Runnable() {
            public void run() {
                if (load > handedLoad) {
                    handedLoad = load;
                    handedList = deviceList;
                }
                if (listener != null) listener.onDevicesLoaded(handedList);
            }
        });
    }

    /**
     * Double-checked lazy singleton; the volatile field keeps the unlocked first read from seeing
     * a half-built instance.
     */
    public static DeviceListManager getInstance() {
        if (instance == null) {
            synchronized (DeviceListManager.class) {
                if (instance == null) {
                    instance = new DeviceListManager();
                }
            }
        }
        return instance;
    }

    /**
     * 监听服务器推送(直连模式)
     */
    private StatusListener directReceiver = new StatusListener() {

        @Override
        public void onStatus(String status) {
            if (status != null) {
                Log.i("直连", status);
                // Only pushes containing "S7F" are passed on; all other statuses are logged and
                // ignored.
                if (status.contains("S7F")) {
                    AppLog.debug("DeviceListManager.class direct data update = " + status);
                    handleDirectData(status);
                }
            }
        }
    };

    /**
     * The receiver is removed after the first matching push, so each startDirectMode call delivers
     * at most one direct-data update.
     */
    private void handleDirectData(String data) {
        if (dataListener != null) {
            dataListener.onDirectData(data);
        }
        BindManager.getInstance().removeDirectListener(directReceiver);
    }

    /**
     * Runs from the dispatcher's message queue, so listener callbacks arrive there rather than on
     * the executor thread.
     */
    @Override
    protected void onMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (listListener != null) {
                    listListener.onError((int) msg.obj);
                }
                break;
            case 1:
                if (listListener != null) {
                    listListener.onDevicesLoaded((List<DeviceInfo>) msg.obj);
                }
                break;
        }
    }

    public void setListListener(DeviceListListener listener) {
        this.listListener = listener;
    }

    /**
     * 加载设备列表
     * @param token 用户凭证
     */
    public void loadDeviceList(final String token) {
        // Each load answers the listener set for it, even when another load starts before it ends.
        final DeviceListListener listener = listListener;
        final int load = ++lastLoad;
        // The network call runs on the shared executor; the result reaches the listener only
        // on the main thread.
        threadPool = TaskExecutor.getInstance();
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    List<DeviceInfo> deviceList = DeviceApi.fetchDeviceList(token, listType);
                    // A null list is reported as error 1004, and the method returns before the
                    // logging loop.
                    if (deviceList != null) {
                        // The listener is notified before the per-device logging, so the logging
                        // never delays delivery.
                        notifyDevices(listener, deviceList, load);
                    } else {
                        notifyError(listener, 1004);
                        return;
                    }
                    /** Console */
                    DeviceInfo device;
                    for (int i = 0; i < deviceList.size(); i++) {
                        device = deviceList.get(i);
                        AppLog.debug("====================================");
                        AppLog.debug("id = " + device.id);
                        AppLog.debug("title = " + device.title);
                        AppLog.debug("companyId = " + device.companyId);
                        AppLog.debug("deviceType = " + device.type);
                        AppLog.debug("onLineStatus = " + device.online);
                        AppLog.debug("status = " + device.status);
                        AppLog.debug("====================================");
                    }
                } catch (Exception e) {
                    /** 请求异常 */
                    notifyError(listener, 1000);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The listener is stored before the command is sent, so a fast reply still finds it.
     */
    public void startDirectMode(String id, DirectDataListener listener) {
        dataListener = listener;
        ControlManager.getInstance().sendCommand(id, "4F", "-1");
        // The callback is set after sendCommand; the direct send is queued on the main thread,
        // where this runs, so the callback is in place before the outcome is told.
        ControlManager.getInstance().setCallback(new ControlCallback() {
            @Override
            public void onSuccess() {
                // The push receiver is attached only after the command succeeds.
                BindManager.getInstance().addDirectListener(directReceiver);
            }

            @Override
            public void onFailure(int statusCode) {
                notifyError(listListener, 1004);
            }
        });
    }
}
