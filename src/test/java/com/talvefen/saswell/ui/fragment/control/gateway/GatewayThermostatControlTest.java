/*
 * Tests gateway thermostat control screens for gateway types 1, 2, 3 and 4, each opened through
 * the factory. Wi-Fi screens log in and seed the gateway into the account. The direct screen puts
 * the phone on the gateway's hotspot and passes no token. Each test taps a control, then checks
 * both what the screen shows and what reached the simulated thermostat. Several tests share the
 * power round trip in switchOffAndOn.
 */
package com.talvefen.saswell.ui.fragment.control.gateway;

import android.app.Fragment;
import android.widget.CheckBox;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.model.domain.GatewayThermostatInfo;

import org.junit.Test;

import hosts.Device;
import manager.device.control.ControlManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A gateway thermostat's control screen, opened as the device list opens it. */
public class GatewayThermostatControlTest extends GatewayScreenTest {

    /** Switches the thermostat off, then on again, through the screen's power switch. */
    private void switchOffAndOn(Device.Child room, String setPoint) throws Exception {
        // Before each switch tap the helper waits 1.6 s, as a user would. It then waits for the
        // thermostat's power flag, then for the screen's OFF or set-point text.
        pause(1600);
        click(R.id.slide_switch_view);
        waitFor("power sent", () -> !room.power);
        waitFor("screen off", () -> text(R.id.tv_target_temperature).equals("OFF"));
        pause(1600);
        click(R.id.slide_switch_view);
        waitFor("power on again", () -> room.power);
        waitFor("screen on", () -> text(R.id.tv_target_temperature).equals(setPoint));
    }

    @Test
    public void wifiScreenShowsTheGatewayStateAndSendsSetPointAwayAndPower() throws Exception {
        Device gateway = Device.gateway("1015AABBCCDDEEFF", 3);
        gateway.addThermostat("1");
        Device.Child room = gateway.addThermostat("2");
        String token = login();
        hosts.cloud.seed(USER, gateway, "Home");
        GatewayThermostatInfo entry = entry(gateway, "2");
        // The target is changed after the entry is parsed, so 24 can only come from the status the
        // screen asks for.
        room.target = 24;

        Fragment screen = open(entry, token, ControlManager.NetworkMode.WIFI_MODE);
        assertTrue(screen instanceof IntelligentGatewayThermostatControlFragment);
        assertEquals("room2", text(R.id.tv_title));
        // the status asked for on opening (4F) comes back as S7F by push, and the screen follows it
        waitFor("status", () -> text(R.id.tv_target_temperature).equals("24"));
        // This test never sets the current temperature, so 21 is the thermostat's own value.
        assertEquals("21", text(R.id.tv_current_temperature));

        click(R.id.btn_temperature_add);
        // One add tap on a type 3 gateway's screen goes from 24 to 24.5. The screen shows it at
        // once, before the thermostat has it.
        assertEquals("24.5", text(R.id.tv_target_temperature));
        waitFor("set-point sent", () -> room.target == 24.5);

        click(R.id.ll_away);
        waitFor("away sent", () -> room.away);
        // The away checkbox is checked once the thermostat has taken the command.
        assertTrue(((CheckBox) screen.getView().findViewById(R.id.cb_away)).isChecked());

        switchOffAndOn(room, "24.5");
    }

    @Test
    public void directScreenOfATypeTwoGatewayFollowsTheGatewayOverItsAccessPointAndSwitchesOffAndOn() throws Exception {
        Device gateway = Device.gateway("1015AABBCCDDEE02", 2);
        Device.Child room = gateway.addThermostat("1");
        hosts.setHotspotDevice(gateway);
        GatewayThermostatInfo entry = entry(gateway, "1");
        // The current temperature is set after the entry is parsed, so 19.5 must arrive over the
        // access point.
        room.current = 19.5;

        Fragment screen = open(entry, null, ControlManager.NetworkMode.DIRECT_MODE);
        assertTrue(screen instanceof SimpleGatewayThermostatControlFragment);
        waitFor("status", () -> text(R.id.tv_current_temperature).equals("19.5"));
        click(R.id.btn_temperature_minus);
        // One minus tap shows 21.5 at once, before the thermostat has it.
        assertEquals("21.5", text(R.id.tv_target_temperature));
        waitFor("set-point sent", () -> room.target == 21.5);
        switchOffAndOn(room, "21.5");
    }

    @Test
    public void typeOneScreenStepsWholeDegreesUpToThirtyCelsiusAndSwitchesOffAndOn() throws Exception {
        Device gateway = Device.gateway("1015AABBCCDDEE01", 1);
        Device.Child room = gateway.addThermostat("1");
        room.target = 30;
        String token = login();
        hosts.cloud.seed(USER, gateway, "Old");

        Fragment screen = open(entry(gateway, "1"), token, ControlManager.NetworkMode.WIFI_MODE);
        assertTrue(screen instanceof MutiGatewayThermostatControlFragment);
        click(R.id.btn_temperature_add);
        // 30 is the top for a type 1 gateway: the add tap leaves it at 30.
        assertEquals("30", text(R.id.tv_target_temperature));
        click(R.id.btn_temperature_minus);
        click(R.id.btn_temperature_minus);
        // Two minus taps from 30 give 28, one whole degree each.
        assertEquals("28", text(R.id.tv_target_temperature));
        waitFor("set-point sent", () -> room.target == 28);
        switchOffAndOn(room, "28");
    }

    @Test
    public void anAnswerStillCarryingTheOldSetPointIsNotShown() throws Exception {
        Device gateway = Device.gateway("1015AABBCCDDEEFF", 4);
        Device.Child room = gateway.addThermostat("1");
        String token = login();
        hosts.cloud.seed(USER, gateway, "Home");
        GatewayThermostatInfo entry = entry(gateway, "1");
        // The status line is captured before any change, so it still carries the old set-point.
        String before = "/" + gateway.id + "/S7F/1/" + gateway.gatewayStatus();
        room.current = 20;
        open(entry, token, ControlManager.NetworkMode.WIFI_MODE);
        waitFor("status", () -> text(R.id.tv_current_temperature).equals("20"));

        click(R.id.btn_temperature_add);
        // The old status is pushed right after the add tap. After 300 ms the screen must still
        // show 22.5 rather than the old set-point.
        hosts.broker.publish(USER, before);
        pause(300);
        assertEquals("22.5", text(R.id.tv_target_temperature));
        waitFor("set-point sent", () -> room.target == 22.5);
        room.current = 19;
        // A fresh status sent after the set-point has landed is shown; 19 proves it got through.
        hosts.broker.publish(USER, "/" + gateway.id + "/S7F/1/" + gateway.gatewayStatus());
        waitFor("the answer after it", () -> text(R.id.tv_current_temperature).equals("19"));
    }
}
