package app.netconfig;

import com.talvefen.sdk.config.Configuration;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.orhanobut.logger.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.Observable;
import java.util.Observer;

import app.api.DeviceApi;
import app.api.DeviceDetailApi;
import app.bind.BindManager;
import app.executor.TaskExecutor;
import app.handler.MessageDispatcher;
import model.ApiResult;
import manager.device.control.ControlCallback;
import manager.device.control.ControlManager;
import service.StatusListener;
import util.AppLog;
import util.StringUtils;
import util.WifiUtil;

/**
 * Configures the Wi-Fi of a device and adds it to the user's account.
 */

public class DeviceConfigManager extends MessageDispatcher {

    private boolean finished;
    private boolean addTimedOut;
    private int addProgress = 0;

    /**
     * The Callback 2.
     */
    private ConfigCallback callback2;

    private String deviceId;
    private String deviceType;
    private static volatile DeviceConfigManager instance;

    /**
     * Gets instance.
     *
     * @return the instance
     */
    public static DeviceConfigManager getInstance() {
        if (instance == null) {
            synchronized (DeviceConfigManager.class) {
                if (instance == null) {
                    instance = new DeviceConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Marks the configuration as finished and posts the success message.
     */
    private void initHandler() {
        // Setting finished stops the progress loop in startAddProgress.
        finished = true;
        // Listeners are detached before posting so later S4C replies cannot report the outcome
        // twice.
        BindManager.getInstance().removePushObserver(resultObserver);
        BindManager.getInstance().removeDirectListener(resultListener);
        postMessage(1, null);
    }

    private void onConfigFailed(int errorCode) {
        finished = true;
        BindManager.getInstance().removePushObserver(resultObserver);
        BindManager.getInstance().removeDirectListener(resultListener);
        postMessage(0, errorCode);
    }

    /**
     * On message.
     *
     * @param msg the msg
     */
    @Override
    protected void onMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (callback2 != null) {
                    callback2.onSuccess();
                }
                break;

            case 0:

                if (callback2 != null) {
                    // msg.obj always carries a boxed Integer error code for what 0.
                    callback2.onFailed((Integer) msg.obj);
                }

                break;
        }
    }

    /**
     * Sets callback.
     *
     * @param callback the callback
     */
    public void setCallback(ConfigCallback callback) {
        this.callback2 = callback;
    }

    /**
     * 添加设备
     *
     * @param ownerId    用户ID
     * @param deviceId   设备ID
     * @param deviceSsid 设备SSID
     * @param deviceType 设备类型
     */
    public void addDevice(String ownerId, String deviceId, String deviceSsid, String deviceType) {

        int addCount = 0;

        // Up to 121 attempts at 2 seconds each, but the loop also ends once the progress timer
        // sets addTimedOut.
        while (addCount <= 120 && !addTimedOut) {

            addCount += 1;
            AppLog.debug("添加次数为  addCount--->>" + addCount);

            boolean resultSuc = false;
            ApiResult resultBean;
            try {
                resultBean = DeviceDetailApi.fetchDeviceDetail(ownerId, "add", deviceId, deviceSsid, deviceType);
                AppLog.verbose("resultBean===>" + resultBean.toString());

                String result = resultBean.getResult();

                AppLog.verbose("add result is===>" + result);

                // Any result text other than "true", ignoring case, counts as a failure.
                resultSuc = Boolean.parseBoolean(resultBean.getResult());

                if (resultSuc) {
                    initHandler();
                    requestThermostatStatus(ownerId, deviceId);
                    return;

                } else {
                    int resultCode = Integer.parseInt(resultBean.getErrorCode());

                    // 20002 is treated as success only when the device status reads "1"; otherwise
                    // the loop retries.
                    if (resultCode == 20002) {
                        AppLog.verbose("设备已存在");
                        // 设备已存在

                        String status = DeviceApi.fetchDeviceStatus(ownerId, deviceId);
                        if (status.equals("1")) {
                            initHandler();
                            requestThermostatStatus(ownerId, deviceId);
                            return;
                        }
                    }

                }
            } catch (Exception e) {
                // Network and parse errors are swallowed so the loop keeps retrying.
                e.printStackTrace();
            }


            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // Reached after all attempts or on timeout.
        onConfigFailed(1007);
    }

    /**
     * Requests the full status of a thermostat once it has been added.
     *
     * @param ownerId  the owner id
     * @param deviceId the device id
     */
    private void requestThermostatStatus(String ownerId, String deviceId) {
        if (StringUtils.isEmpty(deviceId)) {
            return;
        }
        // Only ids starting with 1038 get a full-status request after being added.
        if (deviceId.startsWith("1038")) {
            AppLog.debug("温控器设备：" + deviceId + " 配置成功，请求温控器全状态.");
            ControlManager.getInstance().send(ownerId, deviceId, "00", "-1", ControlManager.NetworkMode.WIFI_MODE);
        }
    }

    /**
     * Parse device type int.
     *
     * @param requestIdResult the request id result
     * @return the int
     */
    private int parseDeviceType(String requestIdResult) {

        int type = 1;

        if (requestIdResult.contains("type")) {
            // When the reply ends in "/" the type stays 1; otherwise the text after the last "/"
            // must parse as an int. For example "/x/type/3" gives 3.
            String lastChar = requestIdResult.substring(requestIdResult.length() - 1, requestIdResult.length());

            if (lastChar.equals("/")) {
                type = 1;
            } else {
                type = Integer.parseInt(requestIdResult.substring(requestIdResult.lastIndexOf("/") + 1));
            }
        } else {
            type = 1;
        }

        return type;
    }


    /**
     * 开始配置
     *
     * @param ctx        ctx
     * @param ownerId    用户ID
     * @param deviceSsid 设备SSID
     * @param wifiName   WIFI名称
     * @param wifiPwd    WIFI密码
     */
    public void startConfig(Context ctx, String ownerId, String deviceSsid, String wifiName, String wifiPwd) {

        // 240 seconds is the overall limit; it sets addTimedOut, which ends the add loop.
        startAddProgress(240);

        final Context context = ctx;
        final String ssid = wifiName;
        final String pwd = wifiPwd;
        final String user = ownerId;
        final String device = deviceSsid;

        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

                if (isSameNetwork(device, wifiManager)) {

                    // From API 23 the send-and-retry path is used instead of polling reachability
                    // first.
                    if (android.os.Build.VERSION.SDK_INT >= 23) {
                        configWithRetry(context, user, device, ssid, pwd, wifiManager);
                    } else {
                        configWhenReachable(context, user, device, ssid, pwd, wifiManager);
                    }

                } else {
                    onConfigFailed(1007);
                }
            }
        });
    }

    /**
     * Config when reachable.
     *
     * @param context     the context
     * @param user        the user
     * @param device      the device
     * @param ssid        the ssid
     * @param pwd         the pwd
     * @param wifiManager the wifi manager
     */
    private void configWhenReachable(Context context, String user, String device, String ssid, String pwd, WifiManager wifiManager) {

        // wait up to 30 times for the device to become reachable, then tcp config and add device
        for (int i = 0; i < 30; i++) {

            try {
                // This check only logs; the loop sleeps and must run off the main thread.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    Logger.d("conifgWithFollow6" + "第" + i + "在主线程执行==================================");
                }

                boolean isReachable = WifiUtil.isReachable(Configuration.getDeviceAddress("10.10.100.254"));

                if (!isReachable) {
                    Thread.sleep(2000);

                    // Each unreachable attempt waits 2 seconds, so the last of the 30 tries fails
                    // after about 60 seconds.
                    if (i < 29) continue;
                    else {
                        onConfigFailed(1007);
                        return;
                    }
                } else {
                    Thread.sleep(2000);
                }

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Reached once the device answers, or after an interrupt.
            break;
        }

        boolean configWithFollow6 = trySendConfig(context, ssid, pwd, wifiManager);

        if (configWithFollow6) {
            // deviceId and deviceType are the fields filled in by trySendConfig, not the SSID
            // argument.
            addDevice(user, deviceId, device, deviceType);
        } else {
            onConfigFailed(1007);
        }
    }

    /**
     * Config with retry.
     *
     * @param context     the context
     * @param user        the user
     * @param device      the device
     * @param ssid        the ssid
     * @param pwd         the pwd
     * @param wifiManager the wifi manager
     */
    private void configWithRetry(Context context, String user, String device, String ssid, String pwd, WifiManager wifiManager) {

        AppLog.debug("手机系统>=Android6.0============" + Build.VERSION.SDK_INT);

        // tcp config and add device, retry 5 times
        for (int i = 0; i < 5; i++) {

            Logger.d("第" + i + "次发送配置命令。");

            try {

                boolean configWithFollow6 = trySendConfig(context, ssid, pwd, wifiManager);

                if (configWithFollow6) {
                    addDevice(user, deviceId, device, deviceType);
                    break;

                } else {
                    Thread.sleep(3000);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            if (Looper.myLooper() == Looper.getMainLooper()) {
                Logger.d("第" + i + "在主线程执行==================================");
            }

            // The fifth failed attempt reports failure; each failed send waits 3 seconds before
            // the next.
            if (i >= 4) {
                onConfigFailed(1007);
                break;
            }
        }
    }

    /**
     * Try send config.
     *
     * @param ctx         the ctx
     * @param ssid        the wifi name
     * @param pwd         the wifi pwd
     * @param wifiManager the wifi manager
     * @return the boolean
     */
    private boolean trySendConfig(Context ctx, String ssid, String pwd, WifiManager wifiManager) {

        // Closed in finally on every path, so a failed try leaves no socket open for the next.
        Socket socket = null;
        try {

            socket = new Socket(Configuration.getDeviceAddress("10.10.100.254"), 2000);
            // A 30 second read timeout keeps readLine from blocking forever.
            socket.setSoTimeout(30 * 1000);

            // 读缓存
            final BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
            // 写缓存
            final PrintWriter writer = new PrintWriter(socket.getOutputStream(), true);

            String requestIdData = "/SCINANIOT/DEVICE_REQUEST";
            writer.println(requestIdData);
            AppLog.debug("发送数据---requestIdData----" + requestIdData);

            String requestIdResult = reader.readLine();

            AppLog.debug("requestIdResult==>" + requestIdResult);

            // The reply is expected as "/id/..." so index 1 is the device id; a shorter reply
            // throws and returns false.
            String[] requestIdResultStrs = requestIdResult.split("/");

            for (int i = 0; i < requestIdResultStrs.length; i++) {
                AppLog.debug("requestIdResultStr[" + i + "] = " + requestIdResultStrs[i]);
            }

            deviceId = requestIdResultStrs[1];
            deviceType = String.valueOf(parseDeviceType(requestIdResult));

            AppLog.debug("deviceId==>" + deviceId);
            AppLog.debug("deviceType==>" + deviceType);
            StringBuffer config_wifi_data_buffer = new StringBuffer();

            // The first four digits of the id choose the payload format; any other prefix sends an
            // empty line.
            String str = deviceId.substring(0, 4);

            AppLog.debug("厂商ID为----》》》》" + str);
            if (str.equals("1015")) {
                AppLog.debug("deviceType === >" + deviceType);
                AppLog.debug("配置网关设备------>>>>>>>");
                config_wifi_data_buffer
                        .append("/")
                        .append(deviceId)
                        .append("/")
                        .append("S99")
                        .append("/")
                        .append("1")
                        .append("/")
                        .append(ssid)
                        .append(",")
                        .append(pwd);
            } else if (str.equals("1038")) {
                AppLog.debug("配置温控器设备------>>>>>>>");
                config_wifi_data_buffer
                        .append("/")
                        .append(deviceId)
                        .append("/")
                        .append("S99")
                        .append("/")
                        .append("1")
                        .append("/")
                        .append(ssid)
                        .append(",")
                        .append(pwd)
                        .append("!");
            }

            final String configWifiData = config_wifi_data_buffer.toString();

            // the Wi-Fi password is masked in the log
            AppLog.debug("configWifiData==>" + configWifiData.replace("," + pwd, ",***"));

            writer.println(configWifiData);

            AppLog.debug("configWifiData send successed.");

            String result = reader.readLine();
            // If the first read returns null, one more read is tried.
            if (result != null) {

                socket.close();

                if (result.contains("/S99/1/OK")) {
                    AppLog.info(result + "手机切换到相同的网络.");
                    // After the device accepts the credentials, the phone joins the same network
                    // so the add request can reach the server.
                    WifiUtil.connectWifi(ctx, wifiManager, ssid, pwd);
                    return true;
                } else {
                    return false;
                }

            } else {
                String line = reader.readLine();

                if (line != null) {
                    System.out.println(line);
                    if (line.contains("/S99/1/OK")) {
                        AppLog.info(line + "手机切换到相同的网络.");
                        WifiUtil.connectWifi(ctx, wifiManager, ssid, pwd);
                        socket.close();
                        return true;
                    } else {
                        socket.close();
                        return false;
                    }
                } else {
                    return false;
                }

            }
        } catch (Exception e) {
            AppLog.warn(e + "socket打开错误.");
            e.printStackTrace();
            return false;
        } finally {
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Is same network boolean.
     *
     * @param deviceSsid  the device ssid
     * @param wifiManager the wifi manager
     * @return the boolean
     */
    private boolean isSameNetwork(String deviceSsid, WifiManager wifiManager) {

        String deviceSSID = deviceSsid;
        Log.e("ssid", deviceSSID);
        WifiInfo wifiinfo = wifiManager.getConnectionInfo();
        String currentSSID = WifiUtil.formatSsid(wifiinfo.getSSID());
        Log.e("currentSSID", currentSSID);
        // The SSID is formatted twice; formatting an already formatted value should give the same
        // result.
        String strCurrentSSID = WifiUtil.formatSsid(currentSSID);
        Log.e("strCurrentSSID", strCurrentSSID);
        boolean isSame = deviceSSID.equals(strCurrentSSID);

        // If the phone is not on the device network it tries to switch, and that result decides
        // success.
        return isSame ? true : WifiUtil.switchToSsid(wifiManager, deviceSSID);
    }

    /**
     * Start add progress.
     *
     * @param limitSeconds the limit seconds
     */
    private void startAddProgress(final int limitSeconds) {

        addProgress = 0;
        finished = false;
        addTimedOut = false;

        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                Logger.d("开始配置进度变化，添加设备上限时间" + limitSeconds + "秒！");

                while (addProgress < limitSeconds &&
                        !finished) {
                    if (callback2 != null) {
                        // Progress is a percentage; with 240 seconds, 120 elapsed reports 50.
                        callback2.onProgress(addProgress * 100 / limitSeconds);
                    }

                    ++addProgress;

                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        Logger.d("startAddDeviceProgress在主线程执行==================================");
                    }
                }

                if (addProgress >= limitSeconds) {
                    AppLog.debug("添加温控器超时！");
                    // Only a full timeout sets the flag, not an early finish.
                    addTimedOut = true;
                }

                Logger.d("Add arogress finished.");
            }
        });
    }

    private StatusListener resultListener = new StatusListener() {
        @Override
        public void onStatus(String result) {

            if (result != null) {
                String s = result.toString();
                // Replies containing "/S4C/1/OK" mean the add succeeded; "/S4C/1/NO" means
                // failure.
                if (s.contains("/S4C/1/OK")) {
                    initHandler();
                } else if (s.contains("/S4C/1/NO")) {
                    onConfigFailed(1007);
                }
            }
        }
    };

    private Observer resultObserver = new Observer() {
        @Override
        public void update(Observable o, Object arg) {
            if (arg != null) {
                try {
                    String s = arg.toString();
                    if (s.contains("/S4C/1/OK")) {
                        initHandler();
                    } else if (s.contains("/S4C/1/NO")) {
                        onConfigFailed(1007);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * 开启添加设备
     *
     * @param ownerId     用户ID
     * @param deviceSsid  设备SSID
     * @param networkMode 当前网络状态
     */
    public void startAddDevice(final String ownerId, String deviceSsid, final ControlManager.NetworkMode networkMode) {

        // The SSID is stored as the device id for this add path.
        this.deviceId = deviceSsid;

        // 发出添加请求
        ControlManager.getInstance().send(ownerId, deviceSsid, "4C", "1", networkMode);

        //以轮询方式注册服务器回包
        ControlManager.getInstance().setCallback(new ControlCallback() {

            @Override
            public void onSuccess() {
                // The result listener is registered only after the command succeeds, on the
                // channel that matches the network mode.
                if (networkMode == ControlManager.NetworkMode.DIRECT_MODE) {
                    BindManager.getInstance().addDirectListener(resultListener);
                } else {
                    BindManager.getInstance().addPushObserver(resultObserver);
                }
            }

            /**
             * On device config result.
             *
             * @param errorCode the error code
             */
            @Override
            public void onFailure(int errorCode) {
                // Error 1000 is passed through; all other codes are reported as 1007.
                if (errorCode == 1000) {
                    onConfigFailed(errorCode);
                } else {
                    onConfigFailed(1007);
                }
            }
        });
    }
}
