package com.talvefen.saswell.ui.fragment.control.gateway;

import android.app.Fragment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.model.domain.ControlGatewayThermostatInfo;
import com.talvefen.saswell.model.domain.GatewayThermostatInfo;
import com.talvefen.saswell.ui.activity.MainActivity;
import com.talvefen.saswell.ui.fragment.base.BaseFragment;
import com.talvefen.saswell.ui.fragment.control.gateway.base.BaseGatewayThermostatControlFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicReference;

import app.control.factory.GatewayControlFragmentFactory;
import app.device.info.DeviceInfoMapper;
import app.login2.LoginListener;
import app.sas.DeviceCommander;
import hosts.Device;
import manager.device.control.ControlManager;
import support.HostsTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J17: a gateway thermostat's control screen, opened as the device list opens it. */
public class GatewayThermostatControlTest extends HostsTest {
    private static final String USER = "ann@example.com";
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /** Logs in as the login screen does, so the push channel has the account's credentials. */
    private String login() throws Exception {
        final AtomicReference<String> token = new AtomicReference<>();
        DeviceCommander.getInstance().init(app);
        DeviceCommander.getInstance().login(USER, "secret", new LoginListener() {
            @Override
            public void onToken(String t) {
                token.set(t);
            }

            @Override
            public void onError(int error) {
                token.set("error " + error);
            }
        });
        waitFor("login", () -> token.get() != null);
        return token.get();
    }

    /**
     * Opens the control screen of the gateway's thermostat as DevicePresenter.openDeviceDetail
     * does: the list's entry parsed from the gateway status, then the factory by gateway type.
     */
    private static GatewayThermostatInfo entry(Device gateway, String thermostatId) {
        for (GatewayThermostatInfo t : DeviceInfoMapper.parseDirectGatewayInfo(
                "/" + gateway.id + "/S7F/1/" + gateway.gatewayStatus(), gateway.type).gatewayThermostatInfos) {
            if (t.thermostatId.equals(thermostatId)) return t;
        }
        return null;
    }

    private Fragment open(GatewayThermostatInfo entry, String token, ControlManager.NetworkMode mode) throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        ControlGatewayThermostatInfo info = new ControlGatewayThermostatInfo();
        info.networkMode = mode;
        info.token = token;
        info.gatewayThermostatInfo = entry;
        BaseFragment<?, ?> list = (BaseFragment<?, ?>) activity.getFragmentManager().findFragmentById(R.id.fl_container);
        list.replaceFragment(GatewayControlFragmentFactory.createGatewayFragment(entry.deviceType, info));
        waitFor("control screen", () -> screen() instanceof BaseGatewayThermostatControlFragment);
        return screen();
    }

    private Fragment screen() {
        return activity.getFragmentManager().findFragmentById(R.id.fl_container);
    }

    private String text(int id) {
        return ((TextView) screen().getView().findViewById(id)).getText().toString();
    }

    /** Clicks a view, then lets the main looper run, as between two taps. */
    private void click(int id) {
        screen().getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void closeScreens() {
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void wifiScreenShowsTheGatewayStateAndSendsSetPointAwayAndPower() throws Exception {
        hosts.cloud.register(USER, "secret");
        Device gateway = Device.gateway("1015AABBCCDDEEFF", 3);
        gateway.addThermostat("1");
        Device.Child room = gateway.addThermostat("2");
        hosts.cloud.seed(USER, gateway, "Home");
        String token = login();

        GatewayThermostatInfo entry = entry(gateway, "2");
        room.target = 24;
        Fragment screen = open(entry, token, ControlManager.NetworkMode.WIFI_MODE);
        assertTrue(screen instanceof IntelligentGatewayThermostatControlFragment);
        assertEquals("room2", text(R.id.tv_title));
        // the status asked for on opening (4F) answers S7F by push, and the screen follows it
        waitFor("status", () -> text(R.id.tv_target_temperature).equals("24"));
        assertEquals("21", text(R.id.tv_current_temperature));

        click(R.id.btn_temperature_add);
        assertEquals("24.5", text(R.id.tv_target_temperature));
        waitFor("set-point sent", () -> room.target == 24.5);

        click(R.id.ll_away);
        waitFor("away sent", () -> room.away);
        assertTrue(((CheckBox) screen.getView().findViewById(R.id.cb_away)).isChecked());

        click(R.id.slide_switch_view);
        waitFor("power sent", () -> !room.power);
        waitFor("screen off", () -> text(R.id.tv_target_temperature).equals("OFF"));
        long later = System.currentTimeMillis() + 1600;
        waitFor("the 1.5 s between two switches", () -> System.currentTimeMillis() > later);
        click(R.id.slide_switch_view);
        waitFor("power on again", () -> room.power);
        waitFor("screen on", () -> text(R.id.tv_target_temperature).equals("24.5"));
    }

    @Test
    public void directScreenOfATypeTwoGatewayFollowsTheGatewayOverItsAccessPoint() throws Exception {
        Device gateway = Device.gateway("1015AABBCCDDEE02", 2);
        Device.Child room = gateway.addThermostat("1");
        hosts.setHotspotDevice(gateway);
        GatewayThermostatInfo entry = entry(gateway, "1");
        room.current = 19.5;

        Fragment screen = open(entry, null, ControlManager.NetworkMode.DIRECT_MODE);
        assertTrue(screen instanceof SimpleGatewayThermostatControlFragment);
        waitFor("status", () -> text(R.id.tv_current_temperature).equals("19.5"));
        click(R.id.btn_temperature_minus);
        assertEquals("21.5", text(R.id.tv_target_temperature));
        waitFor("set-point sent", () -> room.target == 21.5);
    }

    @Test
    public void typeOneScreenStepsWholeDegreesUpToThirtyCelsius() throws Exception {
        hosts.cloud.register(USER, "secret");
        Device gateway = Device.gateway("1015AABBCCDDEE01", 1);
        Device.Child room = gateway.addThermostat("1");
        room.target = 30;
        hosts.cloud.seed(USER, gateway, "Old");
        String token = login();

        Fragment screen = open(entry(gateway, "1"), token, ControlManager.NetworkMode.WIFI_MODE);
        assertTrue(screen instanceof MutiGatewayThermostatControlFragment);
        click(R.id.btn_temperature_add);
        assertEquals("30", text(R.id.tv_target_temperature));
        click(R.id.btn_temperature_minus);
        click(R.id.btn_temperature_minus);
        assertEquals("28", text(R.id.tv_target_temperature));
        waitFor("set-point sent", () -> room.target == 28);
    }
}
