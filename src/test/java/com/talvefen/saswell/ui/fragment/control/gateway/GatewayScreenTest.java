package com.talvefen.saswell.ui.fragment.control.gateway;

import android.app.Fragment;
import android.os.Looper;
import android.widget.TextView;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.model.domain.ControlGatewayThermostatInfo;
import com.talvefen.saswell.model.domain.GatewayThermostatInfo;
import com.talvefen.saswell.ui.activity.MainActivity;
import com.talvefen.saswell.ui.fragment.base.BaseFragment;
import com.talvefen.saswell.ui.fragment.control.gateway.base.BaseGatewayThermostatControlFragment;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import app.control.factory.GatewayControlFragmentFactory;
import app.device.info.DeviceInfoMapper;
import hosts.Device;
import manager.device.control.ControlManager;
import support.HostsTest;

import static org.robolectric.Shadows.shadowOf;

/**
 * Opens a gateway thermostat's screens in MainActivity as the device list does, and reads and
 * taps the screen on top.
 */
public abstract class GatewayScreenTest extends HostsTest {
    protected static final String USER = "ann@example.com";
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /** Logs in as the login screen does, so the push channel has the account's credentials. */
    protected String login() throws Exception {
        hosts.cloud.register(USER, "secret");
        return login(USER, "secret");
    }

    /** The device list's entry of a gateway's thermostat, parsed from the gateway's status. */
    protected static GatewayThermostatInfo entry(Device gateway, String thermostatId) {
        for (GatewayThermostatInfo t : DeviceInfoMapper.parseDirectGatewayInfo(
                "/" + gateway.id + "/S7F/1/" + gateway.gatewayStatus(), gateway.type).gatewayThermostatInfos) {
            if (t.thermostatId.equals(thermostatId)) return t;
        }
        return null;
    }

    /** Opens the control screen as DevicePresenter.openDeviceDetail does, through the factory. */
    protected Fragment open(GatewayThermostatInfo entry, String token, ControlManager.NetworkMode mode) throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        ControlGatewayThermostatInfo info = new ControlGatewayThermostatInfo();
        info.networkMode = mode;
        info.token = token;
        info.gatewayThermostatInfo = entry;
        ((BaseFragment<?, ?>) screen()).replaceFragment(GatewayControlFragmentFactory.createGatewayFragment(entry.deviceType, info));
        waitFor("control screen", () -> screen() instanceof BaseGatewayThermostatControlFragment);
        return screen();
    }

    @After
    public void closeScreens() {
        if (controller != null) controller.pause().stop().destroy();
    }

    protected Fragment screen() {
        return activity.getFragmentManager().findFragmentById(R.id.fl_container);
    }

    protected String text(int id) {
        return ((TextView) screen().getView().findViewById(id)).getText().toString();
    }

    /** Taps a view, then lets the main looper run, as between two taps. */
    protected void click(int id) {
        screen().getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the screen on top is of the given class and the condition holds. */
    protected void waitOn(Class<?> screen, String what, Callable<Boolean> condition) throws Exception {
        waitFor(what, () -> screen.isInstance(screen()) && screen().getView() != null && condition.call());
    }

    /** Lets the main looper run for a while, as a user waits. */
    protected void pause(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        waitFor("time to pass", () -> System.currentTimeMillis() > end);
    }
}
