package com.talvefen.sdk.connect;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Looper;

import com.talvefen.sdk.interfaces.ConfigDeviceCallback;
import com.talvefen.sdk.interfaces.WifiScanResultCallback;
import com.talvefen.sdk.protocol.UDPClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import hosts.Device;
import hosts.SmartConfigDevice;
import hosts.UdpDiscovery;
import support.HostsTest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The SDK's device discovery and network configuration against stand-in devices on loopback. */
public class ConnectTest extends HostsTest {
    private final Device gateway = Device.gateway("1015AABBCCDDEEFF", 3);
    private UdpDiscovery discovery;
    private SmartConfigDevice sv601;
    private WifiManager wifi;

    /** What a configuration task reports: its result, or "fail". */
    private static class Steps implements ConfigDeviceCallback {
        volatile String result;

        public void onConnectAPSuccess() {
        }

        public void onPingDeviceSuccess() {
        }

        public void onTCPConnectSuccess() {
        }

        public void onTCPConfigSuccess(String report) {
            result = report;
        }

        public void onTCPConfigFail() {
            result = "fail";
        }

        public void onConnectWIFISSID(String ssid) {
        }
    }

    @Before
    public void forgetTheScanAgent() throws Exception {
        // The agent keeps the first application it is given for good; each test has a new one.
        Field instance = WifiScanAgent.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
    }

    @After
    public void stopDevices() {
        if (discovery != null) discovery.stop();
        if (sv601 != null) sv601.stop();
    }

    private List<ScanResult> routers() {
        return Arrays.asList(ShadowScanResult.newInstance("SASWELL-1234", "02:00:00:00:00:01", "[ESS]", -40, 2412),
                ShadowScanResult.newInstance("HomeRouter", "02:00:00:00:00:02", "[WPA2-PSK-CCMP][ESS]", -50, 2437));
    }

    @Test
    public void discoveryProbesAndReadsTheDevicesAnswer() throws Exception {
        discovery = new UdpDiscovery(gateway).start();
        final AtomicReference<String> answer = new AtomicReference<>();
        UDPClient client = new UDPClient(app, gateway.id, null);
        client.setCallback(new UDPClient.UDPClientCallback() {
            @Override
            public void onUDPEnd(String resp) {
                answer.set(resp);
            }

            @Override
            public void onUDPError() {
                answer.set("error");
            }
        });
        client.connect();
        waitFor("device answer", () -> answer.get() != null);
        client.disconnect();
        assertEquals("127.0.0.1,/1015/1015AABBCCDDEEFF", answer.get());
    }

    @Test
    public void smartConfigSendsTheRouterToTheDeviceAndTakesItsReport() throws Exception {
        Device thermostat = Device.thermostat("1038000000000001", 8);
        sv601 = new SmartConfigDevice(thermostat).start();
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf(wifi).setConnectionInfo(info);
        Steps steps = new Steps();
        new SmartSouthSV601ConfigTask(app, steps).execute("", "HomeRouter", "router-pass");
        // 600 probe packets (6 s) come before the first coded segment.
        long end = System.currentTimeMillis() + 30000;
        while (steps.result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("1038000000000001,8", steps.result);
        assertEquals("HomeRouter", thermostat.joinedSsid);
        assertEquals("router-pass", thermostat.joinedPassword);
        assertEquals("ok", sv601.reply);
    }

    @Test
    public void smartConfigWithoutAWifiAddressFails() throws Exception {
        Steps steps = new Steps();
        new SmartSouthSV601ConfigTask(app, steps).execute("", "HomeRouter", "router-pass");
        waitFor("failure", () -> steps.result != null);
        assertEquals("fail", steps.result);
    }

    @Test
    public void wireConfigFindsTheRouterThenTheDevice() throws Exception {
        discovery = new UdpDiscovery(gateway).start();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE);
        Steps steps = new Steps();
        new SmartWireDeviceTask(app, steps).execute("SASWELL-1234", "HomeRouter", "router-pass", "1");
        Intent scanned = new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        waitFor("scan", () -> shadowOf(app).hasReceiverForIntent(scanned));
        Thread.sleep(200); // the task waits for the scan only after starting it
        shadowOf(wifi).setScanResults(routers());
        app.sendBroadcast(scanned);
        waitFor("device", () -> steps.result != null);
        assertEquals("1015,1015AABBCCDDEEFF", steps.result);
    }

    /** Runs a wire config to its end, each of its scans finding these access points; its report. */
    private String wireConfigEnd(List<ScanResult> aps) throws Exception {
        shadowOf(wifi).setScanResults(aps); // each scan then broadcasts its results
        Steps steps = new Steps();
        SmartWireDeviceTask task = new SmartWireDeviceTask(app, steps);
        task.execute("SASWELL-1234", "HomeRouter", "router-pass", "1");
        waitFor("the task's end", () -> task.getStatus() == AsyncTask.Status.FINISHED);
        return steps.result;
    }

    @Test
    public void wireConfigFailsWhenTheRouterIsNotInTheScan() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE);
        assertEquals("fail", wireConfigEnd(routers().subList(0, 1)));
    }

    @Test
    public void wireConfigFailsWhenTheScanIsRefused() throws Exception {
        // No ACCESS_WIFI_STATE: the scan reports its failure on the main thread.
        assertEquals("fail", wireConfigEnd(routers()));
    }

    @Test
    public void wireConfigFailsWhenWifiCannotBeSwitchedOn() throws Exception {
        // The scan reports its failure at once, before the task waits for it.
        wifi.setWifiEnabled(false);
        shadowOf(wifi).setWifiModifiable(false);
        assertEquals("fail", wireConfigEnd(routers()));
    }

    @Test
    public void scanReportsEveryAccessPointAndThoseMatchingTheFilters() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE);
        shadowOf(wifi).setScanResults(routers());
        final AtomicReference<List<ScanResult>> matching = new AtomicReference<>();
        final AtomicReference<List<ScanResult>> all = new AtomicReference<>();
        WifiScanAgent.getInstance(app).startScan(new String[]{"saswell"}, new WifiScanResultCallback() {
            @Override
            public void onSuccess(List<ScanResult> allAps, List<ScanResult> matchingAps) {
                all.set(allAps);
                matching.set(matchingAps);
            }

            @Override
            public void onFail(int errorCode) {
                all.set(null);
            }
        });
        waitFor("scan results", () -> matching.get() != null);
        assertEquals(2, all.get().size());
        assertEquals(1, matching.get().size());
        assertEquals("SASWELL-1234", matching.get().get(0).SSID);
    }

    @Test
    public void scanFailuresAreReported() throws Exception {
        final AtomicReference<Integer> error = new AtomicReference<>();
        WifiScanResultCallback callback = new WifiScanResultCallback() {
            @Override
            public void onSuccess(List<ScanResult> allAps, List<ScanResult> matchingAps) {
                error.set(0);
            }

            @Override
            public void onFail(int errorCode) {
                error.set(errorCode);
            }
        };
        shadowOf(wifi).setScanResults(routers());
        WifiScanAgent.getInstance(app).startScan(callback);
        waitFor("no permission", () -> error.get() != null);
        assertEquals(Integer.valueOf(101), error.get());

        wifi.setWifiEnabled(false);
        shadowOf(wifi).setWifiModifiable(false);
        error.set(null);
        WifiScanAgent.getInstance(app).startScan(callback);
        assertEquals(Integer.valueOf(100), error.get());
        shadowOf(app).grantPermissions(Manifest.permission.CHANGE_WIFI_STATE);
        WifiScanAgent.getInstance(app).startScan(callback);
        assertEquals(Integer.valueOf(200), error.get());
    }
}
