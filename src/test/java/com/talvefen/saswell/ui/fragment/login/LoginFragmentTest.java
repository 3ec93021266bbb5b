package com.talvefen.saswell.ui.fragment.login;

import android.app.Fragment;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.model.domain.ControlThermostatInfo;
import com.talvefen.saswell.model.domain.DeviceListInfo;
import com.talvefen.saswell.model.domain.GatewayThermostatInfo;
import com.talvefen.saswell.ui.activity.MainActivity;
import com.talvefen.saswell.ui.fragment.control.thermostat.FCH922ControlFragment;
import com.talvefen.saswell.ui.fragment.devicelist.DeviceListFragment;
import com.talvefen.saswell.ui.fragment.findpassword.FindPasswordFragment;
import com.talvefen.saswell.ui.fragment.findpassword.ForgetPasswordFragment;
import com.talvefen.saswell.ui.fragment.register.RegisterFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import app.sas.DeviceCommander;
import hosts.Device;
import manager.device.control.ControlManager;
import support.HostsTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The login screen as MainActivity opens it, against the stand-in cloud and device: log
 * in, register, find the password, connect directly to the device whose hotspot the phone is on.
 */
public class LoginFragmentTest extends HostsTest {
    private static final String USER = "ann@example.com";
    private MainActivity activity;

    private Fragment open() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return screen();
    }

    private Fragment screen() {
        return activity.getFragmentManager().findFragmentById(R.id.fl_container);
    }

    /** A view of the screen on top (screens under it keep their views, with the same ids). */
    private View view(int id) {
        return screen().getView().findViewById(id);
    }

    private void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    private void click(int id) {
        view(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void logInOpensTheDeviceListAndRemembersTheAccount() throws Exception {
        hosts.cloud.register(USER, "secret");
        assertTrue(open() instanceof LoginFragment);
        type(R.id.et_user_name, USER);
        type(R.id.et_password, "secret");
        ((CheckBox) view(R.id.cb_remember_password)).setChecked(true);
        click(R.id.btn_login);
        waitFor("device list", () -> screen() instanceof DeviceListFragment);

        DeviceListInfo info = (DeviceListInfo) screen().getArguments().getSerializable("arg_device_list_info");
        assertEquals(ControlManager.NetworkMode.WIFI_MODE, info.networkMode);
        assertEquals(32, info.token.length());
        waitFor("push channel", () -> hosts.broker.connectedClients() == 1);

        open();
        assertEquals(USER, text(R.id.et_user_name));
        assertEquals("secret", text(R.id.et_password));
        assertTrue(((CheckBox) view(R.id.cb_remember_password)).isChecked());
    }

    @Test
    public void emptyFieldsAndAWrongPasswordShowTheirMessages() throws Exception {
        hosts.cloud.register(USER, "secret");
        open();
        click(R.id.btn_login);
        assertEquals(activity.getString(R.string.user_name_can_not_empty), toast());
        type(R.id.et_user_name, USER);
        click(R.id.btn_login);
        assertEquals(activity.getString(R.string.user_password_can_not_empty), toast());
        type(R.id.et_password, "wrong");
        click(R.id.btn_login);
        waitFor("cloud's answer", () -> activity.getString(R.string.user_name_or_password_error).equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(screen() instanceof LoginFragment);
    }

    @Test
    public void registerReturnsToLoginWithTheNewAccountFilledIn() throws Exception {
        hosts.cloud.register("bob@example.com", "secret");
        open();
        click(R.id.tv_register);
        assertTrue(screen() instanceof RegisterFragment);
        type(R.id.et_user_name, "bob@example.com");
        type(R.id.et_password, "12345");
        click(R.id.btn_register);
        assertEquals(activity.getString(R.string.password_length_must_not_be_less_than_six), toast());
        type(R.id.et_password, "123456");
        type(R.id.et_password_repeat, "123457");
        click(R.id.btn_register);
        assertEquals(activity.getString(R.string.two_password_not_match), toast());
        type(R.id.et_password_repeat, "123456");
        click(R.id.btn_register);
        waitFor("cloud's answer", () -> activity.getString(R.string.register_failed_email_already_exists).equals(toast()));

        type(R.id.et_user_name, USER);
        click(R.id.btn_register);
        waitFor("login screen", () -> screen() instanceof LoginFragment);
        assertEquals(activity.getString(R.string.register_success), toast());
        assertNotNull(hosts.cloud.account(USER));
        assertEquals(USER, text(R.id.et_user_name));
        assertEquals("123456", text(R.id.et_password));
    }

    @Test
    public void findPasswordMailsTheAccountAndReturnsToLogin() throws Exception {
        hosts.cloud.register(USER, "secret");
        open();
        click(R.id.tv_forget_password);
        assertTrue(screen() instanceof ForgetPasswordFragment);
        click(R.id.rl_find_passwd_email);
        assertTrue(screen() instanceof FindPasswordFragment);
        type(R.id.et_email, "nobody@example.com");
        click(R.id.btn_find_passwd_email);
        waitFor("cloud's answer", () -> activity.getString(R.string.email_is_not_exists).equals(toast()));
        assertTrue(screen() instanceof FindPasswordFragment);

        type(R.id.et_email, USER);
        click(R.id.btn_find_passwd_email);
        waitFor("login screen", () -> screen() instanceof LoginFragment);
        assertEquals(activity.getString(R.string.find_password_success), toast());
        assertEquals(1, hosts.cloud.account(USER).passwordResets);
    }

    private void onHotspot(Device device, String ssid) {
        hosts.setHotspotDevice(device);
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID(ssid);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
    }

    @Test
    public void directConnectToAGatewayListsItsThermostats() throws Exception {
        Device gateway = Device.gateway("1015AABBCCDDEEFF", 3);
        gateway.addThermostat("1");
        gateway.addThermostat("2");
        onHotspot(gateway, "SASWELL-EEFF");
        open();
        click(R.id.btn_connect_device);
        waitFor("device list", () -> screen() instanceof DeviceListFragment);

        DeviceListInfo info = (DeviceListInfo) screen().getArguments().getSerializable("arg_device_list_info");
        assertEquals(ControlManager.NetworkMode.DIRECT_MODE, info.networkMode);
        assertEquals(null, info.token);
        assertEquals(3, info.deviceInfos.size());
        assertEquals("1015AABBCCDDEEFF", info.deviceInfos.get(0).deviceId);
        assertEquals("2", ((GatewayThermostatInfo) info.deviceInfos.get(2)).thermostatId);
    }

    @Test
    public void directConnectToAThermostatOpensItsControlScreen() throws Exception {
        onHotspot(Device.thermostat("1038000000000001", 8), "SASWELL_0001");
        open();
        click(R.id.btn_connect_device);
        waitFor("control screen", () -> screen() instanceof FCH922ControlFragment);

        ControlThermostatInfo info = (ControlThermostatInfo) screen().getArguments().getSerializable("arg_thermostat_control");
        assertEquals(ControlManager.NetworkMode.DIRECT_MODE, info.networkMode);
        assertEquals("1038000000000001", info.thermostatInfo.deviceId);
    }

    @Test
    public void aDeviceThatDropsTheFirstConnectionIsConnectedAgain() throws Exception {
        Device gateway = Device.gateway("1015AABBCCDDEEFF", 3);
        gateway.addThermostat("1");
        onHotspot(null, "SASWELL-EEFF");
        open();
        click(R.id.btn_connect_device);
        waitFor("second attempt", () -> DeviceCommander.getInstance().getConnectState() == 2);
        hosts.setHotspotDevice(gateway);
        waitFor("device list", () -> screen() instanceof DeviceListFragment);
    }

    @Test
    public void aDirectConnectThatFailedCanBeTriedAgain() throws Exception {
        onHotspot(Device.thermostat("1038000000000001", 8), "SASWELL_0001");
        hosts.hotspot.stop();
        open();
        click(R.id.btn_connect_device);
        waitFor("failure shown", 60, () -> activity.getString(R.string.connect_error).equals(toast()));
        hosts.hotspot.start();
        click(R.id.btn_connect_device);
        waitFor("control screen", () -> screen() instanceof FCH922ControlFragment);
    }
}
