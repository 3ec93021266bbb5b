package app.sas;

import org.junit.Test;

import java.util.List;
import java.util.Observable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import app.device.delete.DeleteCallback;
import app.device.list2.DeviceListListener;
import app.mqtt.MqttClient;
import hosts.Device;
import manager.device.control.ControlManager;
import model.DeviceInfo;
import service.BindDirectService;
import service.ObserverCallback;
import service.StatusListener;
import support.HostsTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The device layer as the screens call it: DeviceCommander against the stand-in hosts. */
public class DeviceCommanderTest extends HostsTest {
    private static final String USER = "ann@example.com";
    private final DeviceCommander commander = DeviceCommander.getInstance();

    private List<DeviceInfo> list(String token, AtomicReference<Integer> error) throws Exception {
        final AtomicReference<List<DeviceInfo>> devices = new AtomicReference<>();
        commander.loadDeviceList(token, new DeviceListListener() {
            @Override
            public void onDevicesLoaded(List<DeviceInfo> list) {
                devices.set(list);
            }

            @Override
            public void onError(int code) {
                error.set(code);
            }
        });
        waitFor("device list", () -> devices.get() != null || error.get() != null);
        return devices.get();
    }

    @Test
    public void logsInListsTheAccountsDevicesAndDeletesOne() throws Exception {
        hosts.cloud.register(USER, "secret");
        Device gateway = Device.gateway("1015AABBCCDDEEFF", 3);
        gateway.addThermostat("1");
        gateway.addThermostat("2");
        gateway.addReceiver();
        hosts.cloud.seed(USER, gateway, "Home");
        hosts.cloud.seed(USER, Device.thermostat("1038000000000001", 8), "Hall");

        String token = login(USER, "secret");
        assertEquals(32, token.length());

        List<DeviceInfo> devices = list(token, new AtomicReference<>());
        assertEquals(2, devices.size());
        DeviceInfo gw = devices.get(0).companyId == 1015 ? devices.get(0) : devices.get(1);
        assertEquals(3, gw.type);
        assertEquals(2, gw.thermostats.size());
        assertEquals("1", gw.thermostats.get(0).id);
        assertEquals(1, gw.receivers.size());

        final AtomicReference<Object> deleted = new AtomicReference<>();
        commander.registerDeviceListener(token, "1038000000000001", new DeleteCallback() {
            @Override
            public void onSuccess() {
                deleted.set(true);
            }

            @Override
            public void onError(int error) {
                deleted.set(error);
            }
        });
        waitFor("delete", () -> deleted.get() != null);
        assertEquals(true, deleted.get());
        assertEquals(1, list(token, new AtomicReference<>()).size());
    }

    @Test
    public void wrongPasswordAndBadTokenAreReported() throws Exception {
        hosts.cloud.register(USER, "secret");
        assertEquals("1001", login(USER, "wrong"));
        AtomicReference<Integer> error = new AtomicReference<>();
        list("not-a-token", error);
        assertEquals(Integer.valueOf(1004), error.get());
    }

    @Test
    public void directCommandChangesTheDeviceAndItsStatusComesBack() throws Exception {
        Device thermostat = Device.thermostat("1038000000000001", 8);
        hosts.setHotspotDevice(thermostat);
        final AtomicReference<String> connected = new AtomicReference<>();
        final List<String> lines = new CopyOnWriteArrayList<>();
        commander.setStatusListener(new StatusListener() {
            @Override
            public void onStatus(String data) {
                lines.add(data);
            }
        });
        commander.bindDirectService(app, new BindDirectService.ConnectListener() {
            @Override
            public void onDeviceConnected(String deviceId, String deviceType) {
                connected.set(deviceId + "/" + deviceType);
            }

            @Override
            public void onConnectFailed(String msg) {
                connected.set("failed");
            }
        });
        waitFor("hello", () -> connected.get() != null);
        assertEquals("1038000000000001/8", connected.get());

        commander.setSubtitle(null, thermostat.id, "25", ControlManager.NetworkMode.DIRECT_MODE);
        waitFor("status line", () -> !lines.isEmpty());
        assertTrue(lines.get(0), lines.get(0).startsWith("/1038000000000001/S00/1/1,21,25,"));
        assertEquals(25.0, thermostat.target, 0);
    }

    @Test
    public void wifiCommandReachesTheDeviceAndItsLineComesBackByPush() throws Exception {
        hosts.cloud.register(USER, "secret");
        Device gateway = Device.gateway("1015AABBCCDDEEFF", 3);
        gateway.addThermostat("1");
        hosts.cloud.seed(USER, gateway, "Home");
        String token = login(USER, "secret");

        final List<String> pushed = new CopyOnWriteArrayList<>();
        final AtomicReference<Boolean> up = new AtomicReference<>();
        commander.setDeviceListener(new ObserverCallback() {
            @Override
            public void onUpdate(Observable o, Object data) {
                pushed.add(data.toString());
            }
        });
        commander.connectMqtt(app, new MqttClient.MqttStateListener() {
            @Override
            public void onConnected2() {
                up.set(true);
            }

            @Override
            public void onConnectFailed(Throwable cause) {
                up.set(false);
            }

            @Override
            public void onDisconnected2() {
            }

            @Override
            public void onDisconnectFailed(Throwable cause) {
            }
        });
        waitFor("push connection", () -> up.get() != null);
        assertTrue(up.get());
        Thread.sleep(300);

        commander.setAway(token, gateway.id, true, ControlManager.NetworkMode.WIFI_MODE);
        waitFor("pushed line", () -> !pushed.isEmpty());
        assertTrue(pushed.get(0), pushed.get(0).startsWith("/1015AABBCCDDEEFF/S7F/"));
        assertTrue(gateway.child("1").away);
    }

    @Test
    public void aChildTheGatewayLacksIsRefused() throws Exception {
        Device gateway = Device.gateway("1015AABBCCDDEEFF", 3);
        hosts.setHotspotDevice(gateway);
        final AtomicReference<String> connected = new AtomicReference<>();
        commander.bindDirectService(app, new BindDirectService.ConnectListener() {
            @Override
            public void onDeviceConnected(String deviceId, String deviceType) {
                connected.set(deviceId);
            }

            @Override
            public void onConnectFailed(String msg) {
                connected.set("failed");
            }
        });
        waitFor("hello", () -> connected.get() != null);
        final AtomicReference<Object> result = new AtomicReference<>();
        commander.deleteDeviceWithMode(null, gateway.id, "7", ControlManager.NetworkMode.DIRECT_MODE, new DeleteCallback() {
            @Override
            public void onSuccess() {
                result.set(true);
            }

            @Override
            public void onError(int error) {
                result.set(error);
            }
        });
        waitFor("4D answer", () -> result.get() != null);
        assertEquals(1007, result.get());
        assertFalse(gateway.children.size() > 0);
    }
}
