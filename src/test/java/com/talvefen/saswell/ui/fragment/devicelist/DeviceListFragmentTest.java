/*
 * Tests the device list through ListScreen's helpers against the hosts' cloud, push broker and
 * hotspot. An account is seeded, the user logs in, and rows are compared by their bracketed texts.
 * The tests cover reloading on return, state lines pushed by the broker, a broker that is down,
 * direct mode, removal in the cloud or through the gateway, and closing the app while a reload is
 * pending. The gateway field is set by the seeding so that tests can change or inspect its
 * children while the app runs.
 */
package com.talvefen.saswell.ui.fragment.devicelist;

import android.content.Context;
import android.content.DialogInterface;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.talvefen.saswell.e.smart.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import hosts.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The device list as login opens it, refreshed on return, and updated by push. */
public class DeviceListFragmentTest extends ListScreen {

    private Device gateway;

    /**
     * Registers the account with the password ListScreen's login types, then seeds a gateway with
     * two thermostats (the second offline) and a receiver, plus a standalone thermostat, giving
     * five rows.
     */
    private void seedAccount() {
        hosts.cloud.register(USER, "secret");
        gateway = Device.gateway("1015AABBCCDDEEFF", 3);
        gateway.addThermostat("1");
        gateway.addThermostat("2").online = false;
        gateway.addReceiver();
        hosts.cloud.seed(USER, gateway, "Home");
        hosts.cloud.seed(USER, Device.thermostat("1038000000000001", 8), "Hall");
    }

    @Test
    public void listShowsThermostatsAndGatewaysWithTheirChildrenAndReloadsOnReturn() throws Exception {
        seedAccount();
        login(5);
        // The offline thermostat shows only [Off], and the gateway's receiver and thermostats
        // follow the gateway's own row.
        assertEquals("[Hall][Room][21°][Heat to][22°][Away]\n"
                + "[Home][Away][Add thermostat][Add receiver][Set time][Copy program]\n"
                + "[Receiver][On]\n"
                + "[room1][Room][21°][Heat to][22°]\n"
                + "[room2][Off]\n", list());

        // Changed after login, so only a reload can show the new thermostat and the new target.
        hosts.cloud.seed(USER, Device.thermostat("1038000000000002", 8), "Attic");
        gateway.child("1").target = 25;
        row("Hall").performLongClick();
        // On a thermostat's long-click dialog the positive button opens the rename screen; going
        // back from it has to reload the list.
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor("rename screen", () -> !(top() instanceof DeviceListFragment));
        view(R.id.btn_title_back).performClick();
        waitFor("reloaded list", () -> list().contains("Attic"));
        assertTrue(list(), text(row("room1")).contains("[25°]"));
    }

    @Test
    public void aStateLinePushedByTheCloudReachesTheListAndAnOpenControlScreen() throws Exception {
        seedAccount();
        login(5);
        gateway.child("1").target = 26;
        // The gateway's status line is published to the account's push channel, so the new target
        // has to arrive by push.
        hosts.broker.publish(USER, "/" + gateway.id + "/S7F/1/" + gateway.gatewayStatus());
        waitFor("pushed state in the list", () -> text(row("room1")).contains("[26°]"));

        row("room1").performClick();
        waitFor("control screen", () -> !(top() instanceof DeviceListFragment) && text(top().getView()).contains("[26]"));
        gateway.child("1").target = 27;
        hosts.broker.publish(USER, "/" + gateway.id + "/S7F/1/" + gateway.gatewayStatus());
        waitFor("pushed state on the control screen", () -> text(top().getView()).contains("[27]"));
    }

    @Test
    public void aPushServerThatCannotBeReachedShowsANetworkError() throws Exception {
        seedAccount();
        hosts.broker.stop();
        // Login still waits for the list to open; zero rows lets that wait pass whatever the list
        // holds, and the failure must come as a toast.
        login(0);
        waitFor("push failure shown", () -> string(R.string.network_error).equals(toast()));
    }

    @Test
    public void inDirectModeTheListShowsTheConnectedGateway() throws Exception {
        gateway = Device.gateway("1015AABBCCDDEEFF", 3);
        gateway.addThermostat("1");
        gateway.addReceiver();
        hosts.setHotspotDevice(gateway);
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("SASWELL-EEFF");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        open();
        activity.findViewById(R.id.btn_connect_device).performClick();
        // In direct mode the gateway's row is titled with the SSID, followed by the receiver and
        // the one thermostat.
        waitFor("direct list", () -> top() instanceof DeviceListFragment && rows().getChildCount() == 3);
        assertEquals("[SASWELL-EEFF][Away][Add thermostat][Add receiver][Set time][Copy program]\n"
                + "[Receiver][On]\n"
                + "[room1][Room][21°][Heat to][22°]\n", list());
    }

    @Test
    public void removingAThermostatOrAGatewayDeletesItInTheCloud() throws Exception {
        seedAccount();
        login(5);
        row("Hall").performLongClick();
        // The negative button of the long-click dialog leads to a confirmation whose positive
        // button removes the thermostat.
        answer(DialogInterface.BUTTON_NEGATIVE);
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor("thermostat gone", () -> !list().contains("Hall"));
        assertFalse(hosts.cloud.account(USER).devices.containsKey("1038000000000001"));

        // A long-click on the gateway's title shows its remove option; removing the gateway leaves
        // no rows, its children going with it.
        row("Home").findViewById(R.id.rl_gateway_title).performLongClick();
        row("Home").findViewById(R.id.tv_remove_gateway).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor("gateway gone", () -> rows().getChildCount() == 0);
        assertTrue(hosts.cloud.account(USER).devices.isEmpty());
        waitFor("success shown", () -> string(R.string.remove_success).equals(toast()));
    }

    @Test
    public void aGatewaysThermostatOrReceiverIsRemovedByItsGatewayAndANoShowsTheFailure() throws Exception {
        seedAccount();
        login(5);
        row("room1").performLongClick();
        answer(DialogInterface.BUTTON_NEGATIVE);
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor("thermostat gone", () -> !list().contains("room1") && string(R.string.remove_success).equals(toast()));
        assertNull(gateway.child("1"));

        row("Receiver").findViewById(R.id.ll_reciver).performLongClick();
        // Reset so that the earlier success toast cannot satisfy the next wait.
        ShadowToast.reset();
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor("receiver gone", () -> !list().contains("Receiver") && string(R.string.remove_success).equals(toast()));
        assertNull(gateway.child("126"));

        // Lets reloads still under way end; the gateway then no longer holds room2, so removing it
        // has to show the failure.
        settle(1000);
        gateway.children.clear();
        ShadowToast.reset();
        row("room2").performLongClick();
        answer(DialogInterface.BUTTON_NEGATIVE);
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor("failure shown", () -> string(R.string.remove_failed).equals(toast()));
    }

    @Test
    public void closingTheAppWhileTheListReloadsAfterAReceiverIsRemovedEndsQuietly() throws Exception {
        seedAccount();
        login(5);
        row("Receiver").findViewById(R.id.ll_reciver).performLongClick();
        closeWhileTheListReloadsAfterRemoving("126");
    }

    @Test
    public void closingTheAppWhileTheListReloadsAfterAGatewaysThermostatIsRemovedEndsQuietly() throws Exception {
        seedAccount();
        login(5);
        row("room1").performLongClick();
        answer(DialogInterface.BUTTON_NEGATIVE);
        closeWhileTheListReloadsAfterRemoving("1");
    }

    /** Confirms the removal; the list the app reloads after it is slow, and the user closes the app meanwhile. */
    private void closeWhileTheListReloadsAfterRemoving(String child) throws Exception {
        // The slow cloud keeps the reload pending when closeApp runs. Settling past the list delay
        // lets the late answer arrive after the activity is destroyed, and the test passes if
        // nothing fails then. closeApp clears the controller, so the @After call that follows only
        // idles the looper.
        hosts.cloud.replyDelayMs = 1000;
        hosts.cloud.listDelayMs = 3000;
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor("removed by the gateway", () -> gateway.child(child) == null);
        // Read only after the gateway removed the child, so the wait below sees the reload that
        // follows the removal.
        int before = hosts.cloud.listCalls.get();
        waitFor("reload after the removal", () -> hosts.cloud.listCalls.get() > before);
        closeApp();
        settle(4000);
    }
}
