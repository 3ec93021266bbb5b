/*
 * Adds a Wi-Fi thermostat step by step. The tips screen sends the user to the system Wi-Fi
 * settings, the phone moves to the device's hotspot, and ConfigNetworkingFragment sends the typed
 * router SSID and password to it. Success is read from the Device's joinedSsid and from the
 * account in hosts.cloud. Failures are read from which layout the screen shows.
 */
package com.talvefen.saswell.ui.fragment.config;

import android.content.Intent;
import android.provider.Settings;
import android.widget.EditText;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.ui.fragment.devicelist.DeviceListFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import hosts.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Adding a Wi-Fi thermostat from the device list over its own access point. */
public class AddWifiDeviceTest extends SetupScreens {
    private Device thermostat;

    /** From the list's add button to the networking screen, the phone moved to the device hotspot. */
    private void openNetworking() throws Exception {
        click(R.id.btn_add_device);
        assertTrue(top() instanceof ConfigTipsFragment);
        click(R.id.btn_find_device);
        // The settings intent is only checked. joinWifi makes the switch, and pause then resume
        // stands for coming back from settings, so the app sees the new network.
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, settings.getAction());
        joinWifi("SASWELL_0009");
        controller.pause().resume();
        waitFor("networking screen", () -> top() instanceof ConfigNetworkingFragment);
    }

    private void send(String ssid, String password) {
        ((EditText) view(R.id.et_wifi_ssid)).setText(ssid);
        ((EditText) view(R.id.et_wifi_password)).setText(password);
        click(R.id.btn_config_wifi);
    }

    /** A thermostat whose hotspot is in reach and which sees the router "Attic"; the phone on "HomeNet". */
    private void startAdding() throws Exception {
        hosts.cloud.register(USER, "secret");
        thermostat = Device.thermostat("1038000000000009", 8);
        // The router the thermostat sees and the password it accepts. The failure test sends
        // "wrong" to get a refusal.
        thermostat.routerSsid = "Attic";
        thermostat.routerPassword = "pass1234";
        hosts.setHotspotDevice(thermostat);
        openList("HomeNet");
        openNetworking();
    }

    @Test
    public void theTypedRouterReachesTheDeviceAndTheListShowsIt() throws Exception {
        startAdding();
        // The SSID field is filled with HomeNet, the network the phone was on before the hotspot.
        assertEquals("HomeNet", ((EditText) view(R.id.et_wifi_ssid)).getText().toString());
        send("Attic", "pass1234");
        waitFor("connected", () -> view(R.id.ll_connect_successful).isShown());
        assertEquals("Attic", thermostat.joinedSsid);

        click(R.id.btn_enjoy);
        waitFor("list with the device", () -> top() instanceof DeviceListFragment && shows("SASWELL_0009"));
    }

    @Test
    public void aThermostatAlreadyInTheAccountMovesToTheNewRouter() throws Exception {
        startAdding();
        // The device already belongs to USER as "Hall". After it is added again, the account keeps
        // that name.
        hosts.cloud.seed(USER, thermostat, "Hall");
        send("Attic", "pass1234");
        waitFor("connected", () -> view(R.id.ll_connect_successful).isShown());
        assertEquals("Attic", thermostat.joinedSsid);
        assertEquals("Hall", hosts.cloud.account(USER).devices.get(thermostat.id));
    }

    @Test
    public void anEmptySsidAWrongPasswordAndASilentDeviceShowTheirMessages() throws Exception {
        startAdding();
        // An empty SSID is caught before anything is sent: a toast appears and the form stays.
        send("", "pass1234");
        assertEquals(main.getString(R.string.wifi_name_can_not_be_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(view(R.id.ll_config).isShown());

        send("Attic", "wrong");
        // waitLong, because the refusal can take longer than waitFor's ten seconds.
        waitLong("refused", 25, () -> view(R.id.ll_connect_failed).isShown());
        assertNull(thermostat.joinedSsid);

        click(R.id.btn_server_retry);
        assertTrue(top() instanceof DeviceListFragment);
        // With no hotspot device nothing answers, and that must also end in the failure layout
        // without a join.
        hosts.setHotspotDevice(null);
        openNetworking();
        send("Attic", "pass1234");
        waitLong("no answer", 25, () -> view(R.id.ll_connect_failed).isShown());
        assertNull(thermostat.joinedSsid);
    }
}
