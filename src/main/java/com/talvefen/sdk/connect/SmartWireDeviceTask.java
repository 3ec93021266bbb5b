/*
 * Drives one device-configuration run on a background thread. doInBackground takes the device
 * SSID, AP SSID, password and network id, then startAttempt scans for the AP and works out its
 * security type. On success it posts to handler so a UDPClient starts the exchange. TCP and UDP
 * results all funnel into handleStatusCode: 1xx codes are failures that retry after a delay, and
 * 2xx codes are published and turned into ConfigDeviceCallback calls in onProgressUpdate. The
 * background thread stays parked in awaitTaskFinish until finish cancels the task and notifies
 * taskLock.
 */
package com.talvefen.sdk.connect;

import com.talvefen.sdk.config.Configuration;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.talvefen.sdk.device.TalvefenConnectDevice;
import com.talvefen.sdk.interfaces.ConfigDeviceCallback;
import com.talvefen.sdk.interfaces.WifiScanResultCallback;
import com.talvefen.sdk.protocol.UDPClient;
import com.talvefen.sdk.util.LogUtil;

import java.util.List;

public class SmartWireDeviceTask extends TalvefenConfigDeviceTask implements
        TCPConnectDeviceClient.TCPConnectCallback, UDPClient.UDPClientCallback {

    /**
     * Codes 100 to 105 are failures: handleStatusCode sends anything with code / 100 == 1 to the
     * retry path, and onProgressUpdate maps all six to onTCPConfigFail.
     */
    private static final int CODE_SCAN_FAILED = 100;
    private static final int CODE_PING_FAILED = 101;
    private static final int CODE_TCP_ERROR = 102;
    private static final int CODE_INTERRUPTED = 103;
    private static final int CODE_SCAN_CALLBACK_FAILED = 104;
    private static final int CODE_ERROR_OTHER = 105;

    /**
     * Progress steps that handleStatusCode publishes; only 203 also ends the task.
     */
    private static final int CODE_AP_CONNECTED = 200;
    private static final int CODE_DEVICE_PINGED = 201;
    private static final int CODE_TCP_CONNECTED = 202;
    private static final int CODE_CONFIG_SUCCESS = 203;

    /**
     * 300 falls into the default branch of handleStatusCode, so it is never published from there,
     * though onProgressUpdate maps it to onConnectWIFISSID.
     */
    private static final int CODE_CONNECT_WIFI = 300;

    Context context;

    private ConfigDeviceCallback callback;

    private String deviceSsid;
    String apSsid;
    private String apPassword;
    private String apNetworkId;

    private String configResult;

    private WifiManager wifiManager;
    private TalvefenConnectDevice device;

    /**
     * Security codes chosen in scanForAp from the matched AP's capabilities; the reserved values
     * 1, 2 and 5 are never assigned there.
     */
    byte SECURITY_NONE = 0;
    private byte securityTypeReserved1 = 1;
    private byte securityTypeReserved2 = 2;
    byte SECURITY_WPA_EAP = 3;
    byte SECURITY_WPA_PSK = 4;
    private byte securityTypeReserved5 = 5;
    byte SECURITY_WPA2_EAP = 6;
    byte SECURITY_WPA2_PSK = 7;
    byte SECURITY_WPA_WPA2_EAP = 8;
    byte SECURITY_WPA_WPA2_PSK = 9;
    byte securityType = (byte) 0xF7;   // -9: no security type found yet

    /**
     * Most recent failure code, published once the retry budget is spent.
     */
    private volatile int lastCode;

    /**
     * Attempt budget decremented by startAttempt before each try: starting from 3 gives three
     * scans, and the fourth call ends the task.
     */
    private volatile int leftRetryTimes = 3;

    /**
     * Used only for the wait in awaitTaskFinish and the notifyAll in finish.
     */
    private Object taskLock = new Object();

    /**
     * Guards scanFinished, so the scan callbacks never need the task's own monitor.
     */
    private Object scanLock = new Object();

    /** The scan callback has run (set under scanLock), and whether it reported a failure. */
    private boolean scanFinished;
    private volatile boolean scanFailed;

    UDPClient udpClient;
    /**
     * Points the TCP client at Configuration.getDeviceAddress with this task as its callback; the
     * three overrides return empty strings for both request keys and for the config info.
     */
    TCPConnectDeviceClient tcpClient = new TCPConnectDeviceClient(Configuration.getDeviceAddress("192.168.1.1"), 2000, this) {
        @Override
        public String getDeviceIdRequestKey() {
            return "";
        }

        @Override
        public String getDeviceConfigSuccessRequestKey() {
            return "";
        }

        @Override
        public String getConfigInfo(String deviceAnswer) {
            return "";
        }
    };

    /**
     * With no device, buildCompanyPath falls back to /type/1.
     */
    public SmartWireDeviceTask(Context context, ConfigDeviceCallback callback) {
        this(context, null, callback);
    }

    /**
     * Only the application context is kept, so the task does not hold on to an Activity passed in.
     */
    public SmartWireDeviceTask(Context context, TalvefenConnectDevice device, ConfigDeviceCallback callback) {
        this.context = context.getApplicationContext();
        this.callback = callback;
        this.wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
        this.device = device;
    }


    /**
     * Ignores every code once the task is cancelled or finished, so late callbacks and the
     * interrupt from cancel(true) do nothing. The hundreds digit picks the branch: 102 gives class
     * 1 and a retry, while 203 gives class 2, is published and finishes the task.
     */
    private synchronized void handleStatusCode(int code) {
        if (isCancelled() || getStatus().equals(Status.FINISHED)) {
            LogUtil.d("##############task isCancelled is  " + isCancelled() + " ,task status is " + getStatus().toString());
            return;
        }
        LogUtil.d("##############receive progress inner message and value is " + code);
        LogUtil.d("##############and now task mLeftRetryTimes is " + leftRetryTimes);
        switch (code / 100) {
            case 1:
                lastCode = code;
                if (leftRetryTimes < 0) {
                    publishProgress(String.valueOf(lastCode));
                    finish();
                } else {
                    // Waits longer while more tries remain. After the first failed scan
                    // leftRetryTimes is 2, so it waits 4000 ms; after the second it waits 2000 ms
                    // and after the third 0 ms. The next startAttempt then drops the budget to -1
                    // and publishes lastCode.
                    sleepMillis(2000 * leftRetryTimes);
                    // Re-enters startAttempt on the same thread while still holding the monitor,
                    // which works because Java monitors are reentrant.
                    startAttempt();
                }
                break;
            case 2:
                publishProgress(String.valueOf(code));
                if (code == CODE_CONFIG_SUCCESS) {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * When the interrupt comes from finish's cancel(true), handleStatusCode sees isCancelled and
     * returns at once; any other interrupt counts as a failed attempt.
     */
    private void sleepMillis(long milliseconds) {
        try {
            Thread.sleep(milliseconds);
        } catch (InterruptedException e) {
            handleStatusCode(CODE_INTERRUPTED);
        }
    }

    /**
     * Counts down from 6 by recursion and sleeps 2000 ms times the remaining count between checks.
     * The waits are 10, 8, 6, 4, 2 and 0 seconds, and the seventh call fails with
     * CODE_SCAN_FAILED.
     */
    private boolean checkWifiConnected(int... retryTimes) {
        if (isCancelled()) {
            return false;
        }

        int leftRetryTimes = 6;

        if (retryTimes != null && retryTimes.length > 0) {
            leftRetryTimes = retryTimes[0];
        }

        leftRetryTimes--;

        LogUtil.d("leftRetryTimes is " + leftRetryTimes);
        if (leftRetryTimes < 0) {
            handleStatusCode(CODE_SCAN_FAILED);
            return false;
        }

        // contains rather than equals matches whether or not getSSID wraps the name in double
        // quotes.
        if (!wifiManager.getConnectionInfo().getSSID().contains(deviceSsid)) {
            sleepMillis(2000 * leftRetryTimes);
            return checkWifiConnected(leftRetryTimes);
        } else {
            handleStatusCode(CODE_AP_CONNECTED);
            return true;
        }
    }

    /**
     * Blocks the background thread until finish() calls notifyAll. A notify that arrives before
     * the wait starts is lost, but finish's cancel(true) has then interrupted this thread, so the
     * wait ends at once.
     */
    private void awaitTaskFinish() {
        synchronized (taskLock) {
            try {
                taskLock.wait();
            } catch (InterruptedException e) {
            }
        }
    }

    /**
     * Same countdown and back-off as checkWifiConnected, probing the device address with one ping
     * process. Exit status 0 counts as reachable, and an exception from exec or waitFor fails at
     * once without further retries.
     */
    private boolean pingDevice(int... retryTimes) {
        if (isCancelled()) {
            return false;
        }

        int leftRetryTimes = 6;

        if (retryTimes != null && retryTimes.length > 0) {
            leftRetryTimes = retryTimes[0];
        }

        leftRetryTimes--;

        LogUtil.d("leftRetryTimes is " + leftRetryTimes);
        if (leftRetryTimes < 0) {
            handleStatusCode(CODE_PING_FAILED);
            return false;
        }

        try {
            int exitValue = Runtime.getRuntime().exec("ping -c 1 " + Configuration.getDeviceAddress("192.168.1.1")).waitFor();
            if (exitValue != 0) {
                sleepMillis(2000 * leftRetryTimes);
                return pingDevice(leftRetryTimes);
            } else {
                handleStatusCode(CODE_DEVICE_PINGED);
                return true;
            }
        } catch (Exception e) {
            handleStatusCode(CODE_PING_FAILED);
            return false;
        }
    }

    /**
     * Runs one attempt on the calling thread: it blocks in scanForAp, then hands the UDP start to
     * handler. A failed scan goes through handleStatusCode, which may sleep and call back here, so
     * retries nest on the stack.
     */
    private synchronized void startAttempt() {
        leftRetryTimes--;
        LogUtil.d("******************SmartMediatek7681DeviceTask's left retry is " + leftRetryTimes);
        if (leftRetryTimes < 0) {
            publishProgress(String.valueOf(lastCode));
            finish();
            return;
        }

        if (!scanForAp()) {
            // scanFailed separates an onFail from the scan agent from an AP that simply was not
            // matched.
            handleStatusCode(scanFailed ? CODE_SCAN_CALLBACK_FAILED : CODE_SCAN_FAILED);
            return;
        }
        LogUtil.d("===begin to StartSmartConnection");
        // Creates the UDP client on the handler's thread rather than on the blocked background
        // thread.
        handler.sendEmptyMessageDelayed(1, 0);
    }

    /**
     * The no-argument constructor binds to the Looper of the thread that constructs the task, and
     * throws if that thread has none.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                udpClient = new UDPClient(context, buildCompanyPath(), "SMNT");
                udpClient.setCallback(SmartWireDeviceTask.this);
                udpClient.connect();
            }
        }
    };

    private void connectTcpClient() {
        LogUtil.d(">>>>>>>>>>>>>>>>>>>>>>>>>");
        tcpClient.connectTCP();
    }

    final void onScanFinished() {
        synchronized (scanLock) {
            scanFinished = true;
            scanLock.notifyAll();
        }
    }

    /**
     * Blocks until the scan callback calls onScanFinished, which may come before the wait starts.
     */
    private boolean scanForAp() {
        // Reset before startScan because the callback can run synchronously inside it:
        // WifiScanAgent calls onFail directly when Wi-Fi cannot be enabled.
        scanFinished = false;
        scanFailed = false;
        WifiScanAgent.getInstance(context).startScan(new WifiScanResultCallback() {

            @Override
            public void onSuccess(List<ScanResult> allAps, List<ScanResult> matchingAps) {
                LogUtil.d("=====getCurrentAPMeta finish ok");

                // Stops at the first entry whose SSID equals apSsid exactly and shows WEP, PSK or
                // EAP.
                for (ScanResult result : allAps) {

                    if (result.SSID.equals(apSsid)) {
                        boolean hasWpaPsk = result.capabilities.contains("WPA-PSK");
                        boolean hasWpa2Psk = result.capabilities.contains("WPA2-PSK");
                        boolean hasWpaEap = result.capabilities.contains("WPA-EAP");
                        boolean hasWpa2Eap = result.capabilities.contains("WPA2-EAP");

                        // PSK is checked before EAP, and combined modes before single ones. For
                        // example, [WPA-PSK-CCMP][WPA2-PSK-CCMP][ESS] gives 9, while
                        // [WPA2-PSK-CCMP] alone gives 7, since the text WPA2-PSK does not contain
                        // WPA-PSK. WEP maps to SECURITY_NONE.
                        if (result.capabilities.contains("WEP")) {
                            securityType = SECURITY_NONE;
                        } else if (hasWpaPsk && hasWpa2Psk) {
                            securityType = SECURITY_WPA_WPA2_PSK;
                        } else if (hasWpa2Psk) {
                            securityType = SECURITY_WPA2_PSK;
                        } else if (hasWpaPsk) {
                            securityType = SECURITY_WPA_PSK;
                        } else if (hasWpaEap && hasWpa2Eap) {
                            securityType = SECURITY_WPA_WPA2_EAP;
                        } else if (hasWpa2Eap) {
                            securityType = SECURITY_WPA2_EAP;
                        } else if (hasWpaEap) {
                            securityType = SECURITY_WPA_EAP;
                        } else {
                            // open network: keep looking for another entry with the same SSID
                            securityType = SECURITY_NONE;
                            continue;
                        }
                        break;
                    }
                }

                onScanFinished();
            }

            @Override
            public void onFail(int errorCode) {
                LogUtil.d("=====getCurrentAPMeta fail");
                securityType = (byte) 0xF7;
                // The waiting thread raises the failure and retries: this callback may run on the
                // main thread while that thread holds the task's monitor in startAttempt.
                scanFailed = true;
                onScanFinished();
            }
        });

        synchronized (scanLock) {
            try {
                // The loop covers spurious wakeups; an interrupt ends the wait, and the result
                // then rests on whatever securityType holds.
                while (!scanFinished) {
                    scanLock.wait();
                }
            } catch (InterruptedException e) {
            }
        }

        // Also false when apSsid is missing from the scan results; startAttempt raises a failure
        // code for both.
        return securityType != (byte) 0xF7;
    }

    /**
     * Builds an open-network configuration with the SSID in double quotes, as WifiConfiguration
     * expects. Returns true only when both enableNetwork and reconnect succeed; if addNetwork
     * rejects the configuration, CODE_SCAN_FAILED is reported.
     */
    private boolean connectToApNetwork() {
        boolean isNetWorkConnected = false;

        WifiConfiguration wifiConfiguration = new WifiConfiguration();
        wifiConfiguration.SSID = "\"" + deviceSsid + "\"";

        wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);

        // Saved networks are disabled only when setWifiEnabled reports success.
        if (wifiManager.setWifiEnabled(true)) {
            List<WifiConfiguration> wifiConfigurations = wifiManager.getConfiguredNetworks();
            for (WifiConfiguration item : wifiConfigurations) {
                wifiManager.disableNetwork(item.networkId);
            }
        }

        int id = wifiManager.addNetwork(wifiConfiguration);
        if (id != -1) {
            // The true argument also disables all other configured networks.
            isNetWorkConnected = wifiManager.enableNetwork(id, true);
            isNetWorkConnected = isNetWorkConnected && wifiManager.reconnect();
        } else {
            handleStatusCode(CODE_SCAN_FAILED);
        }

        return isNetWorkConnected;
    }

    private void releaseResources() {

    }

    /**
     * A device with company id 42 gives /42; no device or an empty id gives /type/1.
     */
    String buildCompanyPath() {
        String companyPath = "/type/1";
        if (device != null && !TextUtils.isEmpty(device.getCompanyId()))
            companyPath = "/" + device.getCompanyId();
        return companyPath;
    }

    private void restoreWifiAfterConfig() {
        LogUtil.d("===========config finish reset");
        // apNetworkId must parse as an integer, otherwise Integer.valueOf throws
        // NumberFormatException.
        wifiManager.enableNetwork(Integer.valueOf(apNetworkId), true);
        wifiManager.reconnect();
    }

    /**
     * Expects at least four parameters in the order device SSID, AP SSID, AP password, AP network
     * id; fewer throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public Void doInBackground(String... params) {
        ConnectWakeLock.acquireWakeLock(context);

        deviceSsid = params[0];
        apSsid = params[1];
        apPassword = params[2];
        apNetworkId = params[3];

        LogUtil.d("params is " + "mDeviceSSID=" + deviceSsid + ",mAPSSID=" + apSsid
                + ",mAPNetworkId=" + apNetworkId  + ",CompanyID=" + (device == null ? "null" : device.getCompanyId()));

        startAttempt();
        // Keeps this thread, and with it the wake lock, held until finish runs.
        awaitTaskFinish();

        ConnectWakeLock.releaseWakeLock();

        return null;
    }

    @Override
    public synchronized void finish() {
        LogUtil.d("begin to finish the task================");
        if (udpClient != null) {
            udpClient.disconnect();
        }
        releaseResources();
        // Cancelling before the notify means isCancelled is already true when the background
        // thread wakes, so handleStatusCode drops any late codes.
        cancel(true);
        synchronized (taskLock) {
            taskLock.notifyAll();
        }
    }

    /**
     * Every failure code collapses into onTCPConfigFail, and nothing is called once the task is no
     * longer RUNNING.
     */
    @Override
    public void onProgressUpdate(String... values) {
        LogUtil.d("#######onProgressUpdate" + getStatus());
        if (!getStatus().equals(Status.RUNNING)) {
            return;
        }
        switch (Integer.valueOf(values[0])) {
            case CODE_AP_CONNECTED:
                callback.onConnectAPSuccess();
                break;
            case CODE_DEVICE_PINGED:
                callback.onPingDeviceSuccess();
                break;
            case CODE_TCP_CONNECTED:
                callback.onTCPConnectSuccess();
                break;
            case CODE_CONFIG_SUCCESS:
                callback.onTCPConfigSuccess(configResult);
                break;
            case CODE_CONNECT_WIFI:
                callback.onConnectWIFISSID(apSsid);
                break;

            case CODE_SCAN_FAILED:
            case CODE_PING_FAILED:
            case CODE_TCP_ERROR:
            case CODE_INTERRUPTED:
            case CODE_SCAN_CALLBACK_FAILED:
            case CODE_ERROR_OTHER:
                callback.onTCPConfigFail();
                break;
        }
    }

    @Override
    public void onTCPConfigEnd(String deviceAnswer) {
        LogUtil.d("onTCPConfigEnd " + deviceAnswer);
        // Stored before the status call because onProgressUpdate reads configResult when it
        // handles CODE_CONFIG_SUCCESS.
        configResult = deviceAnswer;
        handleStatusCode(CODE_CONFIG_SUCCESS);
    }

    @Override
    public void onTCPConnectError() {
        LogUtil.d("onTCPConnectError");
        handleStatusCode(CODE_TCP_ERROR);
    }

    @Override
    public void onTCPConnected() {
        LogUtil.d("onTCPConnected");
        handleStatusCode(CODE_TCP_CONNECTED);
    }

    @Override
    public void onUDPError() {

    }

    @Override
    public void onUDPEnd(String answer) {
        // Needs at least one comma and a slash-separated part after it. For example, x,/7/abc
        // gives companyId 7 and deviceId abc, so configResult is 7,abc; an answer ending in /
        // leaves deviceId empty and yields 7,1.
        String companyId = answer.split(",")[1].split("/")[1];
        String deviceId = answer.substring(answer.lastIndexOf("/") + 1);

        LogUtil.d("===onUDPEnd receive data=====" + answer);
        configResult = companyId + "," + (TextUtils.isEmpty(deviceId) ? "1" : deviceId.trim());

        handleStatusCode(CODE_CONFIG_SUCCESS);
    }

}
