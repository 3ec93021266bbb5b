/*
 * Tests the program screen of a gateway thermostat, opened from its control screen. It covers
 * reading the schedule, editing and submitting a period temperature, and switching between heat
 * and cool programs. It also checks that four-period gateways hide the fifth row and that another
 * thermostat's report is ignored. A temperature limit carries over from the control screen. On a
 * type 2 gateway, the switch turns the program on and off. program() asks the simulated gateway
 * directly for a stored program, so each write can be checked without the screen.
 */
package com.talvefen.saswell.ui.fragment.control.gateway.program;

import android.view.View;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.model.domain.GatewayThermostatInfo;
import com.talvefen.saswell.ui.fragment.control.gateway.GatewayScreenTest;
import com.talvefen.saswell.ui.fragment.control.gateway.IntelligentGatewayThermostatControlFragment;

import org.junit.Test;

import hosts.Device;
import manager.device.control.ControlManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The program screen of a gateway's thermostat, opened from its control screen. */
public class GatewayProgramFreeFragmentTest extends GatewayScreenTest {

    private String program(Device gateway, String thermostatId, String flag) {
        // Sends an S06 request for the thermostat to the gateway simulator and returns the first
        // reply line.
        return gateway.handle("/" + gateway.id + "/S06/1/" + thermostatId + ",1," + flag).get(0);
    }

    @Test
    public void readsWritesAndSwitchesHeatAndCoolPrograms() throws Exception {
        Device gateway = Device.gateway("1015AABBCCDDEEFF", 3);
        gateway.addThermostat("1");
        gateway.addThermostat("2");
        String token = login();
        hosts.cloud.seed(USER, gateway, "Home");
        open(entry(gateway, "2"), token, ControlManager.NetworkMode.WIFI_MODE);
        pause(1000);

        click(R.id.rl_program);
        // The sixth period reading 22:00 marks the program as loaded.
        waitOn(GatewayProgramFreeFragment.class, "program", () -> text(R.id.tv_time_6).equals("22:00"));
        assertEquals("21", text(R.id.tv_temp_1));
        click(R.id.rl_program_switch);
        click(R.id.btn_temperature_add);
        // After the program switch, one add tap raises the first period from 21 to 22, a whole
        // degree.
        assertEquals("22", text(R.id.tv_temp_1));
        click(R.id.submit);
        waitFor("program written", () -> program(gateway, "2", "1").contains("/2,3,0,1,1,06:00,22,08:00,17,"));
        // Thermostat 1's program still holds 06:00 at 21, so the write reached thermostat 2 only.
        assertTrue(program(gateway, "1", "1"), program(gateway, "1", "1").contains(",06:00,21,"));

        click(R.id.iv_program_cold);
        // The cool program shows 21, unchanged. Going back to heat shows the 22 written earlier.
        waitFor("cool program", () -> text(R.id.tv_temp_1).equals("21"));
        click(R.id.iv_program_heat);
        waitFor("heat program", () -> text(R.id.tv_temp_1).equals("22"));
        click(R.id.btn_title_back);
        waitOn(IntelligentGatewayThermostatControlFragment.class, "control screen", () -> text(R.id.tv_title).equals("room2"));
    }

    @Test
    public void readsOnlyThisThermostatsFourPeriodReports() throws Exception {
        Device gateway = Device.gateway("1015AABBCCDDEEFF", 3);
        gateway.periods = 4;
        gateway.addThermostat("1");
        gateway.addThermostat("2");
        String token = login();
        hosts.cloud.seed(USER, gateway, "Home");
        open(entry(gateway, "2"), token, ControlManager.NetworkMode.WIFI_MODE);
        pause(1000);

        click(R.id.rl_program);
        // With four periods, the fourth period is the one that ends at 22:00.
        waitOn(GatewayProgramFreeFragment.class, "program", () -> text(R.id.tv_time_4).equals("22:00"));
        View fifth = screen().getView().findViewById(R.id.ll_program_5);
        assertEquals(View.GONE, fifth.getVisibility());
        // This report belongs to thermostat 1 and has six periods. The screen for thermostat 2
        // must keep its own first time and keep the fifth row hidden.
        hosts.broker.publish(USER, "/" + gateway.id + "/S06/1/1,3,0,1,1,05:00,30,07:00,30,09:00,30,11:00,30,13:00,30,15:00,30");
        pause(500);
        assertEquals("06:00", text(R.id.tv_time_1));
        assertEquals(View.GONE, fifth.getVisibility());
    }

    @Test
    public void programTemperaturesStopAtTheLimitTheControlScreenHandsOn() throws Exception {
        Device gateway = Device.gateway("1015AABBCCDDEEFF", 4);
        gateway.addThermostat("1");
        // Stores a program for thermostat 1 whose first period is 34 before the screen opens.
        gateway.handle("/" + gateway.id + "/S08/1/1,1,1,06:00,34,08:00,17,11:30,21,13:30,17,17:00,22,22:00,16");
        String token = login();
        hosts.cloud.seed(USER, gateway, "Home");
        open(entry(gateway, "1"), token, ControlManager.NetworkMode.WIFI_MODE);
        pause(1000);

        click(R.id.rl_program);
        waitOn(GatewayProgramFreeFragment.class, "program", () -> text(R.id.tv_temp_1).equals("34"));
        click(R.id.rl_program_switch);
        click(R.id.btn_temperature_add);
        click(R.id.btn_temperature_add);
        // The first add tap takes 34 to 35. The second stays at 35, the limit handed on from the
        // control screen.
        assertEquals("35", text(R.id.tv_temp_1));
    }

    @Test
    public void theSwitchTurnsTheProgramOfATypeTwoGatewaysThermostatOnAndOff() throws Exception {
        Device gateway = Device.gateway("1015AABBCCDDEE02", 2);
        Device.Child room = gateway.addThermostat("1");
        hosts.setHotspotDevice(gateway);
        GatewayThermostatInfo entry = entry(gateway, "1");
        room.current = 19.5;
        open(entry, null, ControlManager.NetworkMode.DIRECT_MODE);
        waitFor("status", () -> text(R.id.tv_current_temperature).equals("19.5"));

        click(R.id.rl_program);
        waitOn(GatewayProgramFreeFragment.class, "program", () -> text(R.id.tv_time_6).equals("22:00"));
        View content = screen().getView().findViewById(R.id.ll_program_content);
        // The program rows stay hidden until the program is switched on.
        assertEquals(View.GONE, content.getVisibility());
        click(R.id.rl_program_switch);
        waitFor("program on", () -> room.program);
        assertEquals(View.VISIBLE, content.getVisibility());
        // After turning the program on, the test waits 1.6 s before the second switch tap.
        pause(1600);
        click(R.id.rl_program_switch);
        waitFor("program off", () -> !room.program);
    }
}
