package com.talvefen.saswell.ui.fragment.control.thermostat;

import android.app.Fragment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.model.domain.ControlThermostatInfo;
import com.talvefen.saswell.model.domain.ThermostatInfo;
import com.talvefen.saswell.ui.activity.MainActivity;
import com.talvefen.saswell.ui.fragment.base.BaseFragment;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.control.factory.ThermostatControlFragmentFactory;
import app.device.info.DeviceInfoMapper;
import app.device.list2.DeviceListListener;
import app.sas.DeviceCommander;
import hosts.Device;
import manager.device.control.ControlManager;
import model.DeviceInfo;
import support.HostsTest;

import static org.robolectric.Shadows.shadowOf;

/**
 * Opens a thermostat's control screen the way the app does: the factory's fragment for the
 * device's subtype, with the device from the account's list (Wi-Fi, after logging in) or from the
 * device's own status (direct), onto MainActivity's container.
 */
public abstract class ThermostatScreens extends HostsTest {
    protected static final String USER = "ann@example.com";
    protected MainActivity main;

    protected ActivityController<MainActivity> activity;

    @After
    public void closeScreensAndServices() {
        if (activity != null) activity.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through DeviceCommander, as the login screen does, and opens the device's screen. */
    protected Fragment openWifi(Device device) throws Exception {
        hosts.cloud.register(USER, "secret");
        hosts.cloud.seed(USER, device, "Hall");
        DeviceCommander commander = DeviceCommander.getInstance();
        final AtomicReference<String> token = new AtomicReference<>(login(USER, "secret"));
        final AtomicReference<List<DeviceInfo>> list = new AtomicReference<>();
        commander.loadDeviceList(token.get(), new DeviceListListener() {
            @Override
            public void onDevicesLoaded(List<DeviceInfo> devices) {
                list.set(devices);
            }

            @Override
            public void onError(int code) {
            }
        });
        waitFor("device list", () -> list.get() != null);
        return open(device, DeviceInfoMapper.toThermostatInfo(list.get().get(0)), token.get(), ControlManager.NetworkMode.WIFI_MODE);
    }

    /** The phone on the device's hotspot: the device as its first status line describes it. */
    protected Fragment openDirect(Device device) throws Exception {
        hosts.setHotspotDevice(device);
        ThermostatInfo info = DeviceInfoMapper.parseDirectThermostatInfo("/" + device.id + "/S00/1/" + device.status(), device.type);
        return open(device, info, null, ControlManager.NetworkMode.DIRECT_MODE);
    }

    /** Opens the screen and waits for the device's first answer (its room has cooled to 20 since). */
    private Fragment open(Device device, ThermostatInfo thermostat, String token, ControlManager.NetworkMode mode) throws Exception {
        device.current = 20;
        activity = Robolectric.buildActivity(MainActivity.class).setup();
        main = activity.get();
        BaseFragment top = (BaseFragment) main.getFragmentManager().findFragmentById(R.id.fl_container);
        ControlThermostatInfo info = new ControlThermostatInfo();
        info.thermostatInfo = thermostat;
        info.token = token;
        info.networkMode = mode;
        top.replaceFragment(ThermostatControlFragmentFactory.createThermostatFragment(thermostat.deviceType, info));
        waitForText(R.id.tv_current_temperature, "20");
        return top();
    }

    protected Fragment top() {
        return main.getFragmentManager().findFragmentById(R.id.fl_container);
    }

    /** Clicks a view as a user would: after the screen has settled from the previous one. */
    protected void click(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        View v = top().getView().findViewById(id);
        v.performClick();
    }

    /** Lets the screen run for a while, as a user waiting would. */
    protected void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Drags a picker up by the given number of rows and lets it settle, as a finger would. */
    protected void pick(int id, int rows) {
        View picker = top().getView().findViewById(id);
        float row = picker.getHeight() / 8f * 2.8f, x = picker.getWidth() / 2f, y = picker.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 0; i < rows; i++) {
            y -= row;
            picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y - 4, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y - 4, 0));
    }

    protected String text(int id) {
        return ((TextView) top().getView().findViewById(id)).getText().toString();
    }

    protected boolean selected(int id) {
        return top().getView().findViewById(id).isSelected();
    }

    protected void waitForText(final int id, final String value) throws Exception {
        waitFor(value + " on screen", () -> value.equals(text(id)));
    }
}
