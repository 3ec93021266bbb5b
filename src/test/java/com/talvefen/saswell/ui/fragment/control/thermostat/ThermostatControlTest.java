/*
 * Tests the thermostat control screens for subtypes 8, 2 and 10, over Wi-Fi or directly. Each test
 * taps controls and waits both for the simulated device's fields and for the screen text. Other
 * tests cover the set-point limits, resuming the screen, and asking again when Wi-Fi reconnects.
 * Further tests check that a stale status is held back until the last command's echo. Another
 * checks that a command is retried and reported as an error after repeated refusals.
 */
package com.talvefen.saswell.ui.fragment.control.thermostat;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.talvefen.saswell.e.smart.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import hosts.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A thermostat's control screen shows the device's status and sends what the user does. */
public class ThermostatControlTest extends ThermostatScreens {

    @Test
    public void fch922OverWifiSendsSetPointFanModeAwayAndPower() throws Exception {
        Device d = Device.thermostat("1038000000000008", 8);
        openWifi(d);
        assertTrue(top() instanceof FCH922ControlFragment);
        waitForText(R.id.tv_target_temperature, "22");

        click(R.id.btn_temperature_add);
        // One add tap goes from 22 to 22.5 on screen at once. The device gets it only after a
        // delay.
        assertEquals("22.5", text(R.id.tv_target_temperature));
        waitFor("set-point sent after the pause", () -> d.target == 22.5);

        click(R.id.ll_fan_922_fch);
        click(R.id.tv_fan_edit_high_922_fch);
        // The fan panel opens first, and its high option sets the device fan to "4".
        waitFor("fan", () -> d.fan.equals("4"));
        assertTrue(selected(R.id.tv_fan_edit_high_922_fch));

        click(R.id.ll_mode_922_fch);
        click(R.id.tv_mode_edit_hybrid_heat_922_fch);
        waitFor("hybrid mode", () -> d.system.equals("4"));
        click(R.id.ll_mode_922_fch);
        click(R.id.tv_mode_edit_cool_922_fch);
        // Mode goes to hybrid heat ("4") first, then to cool ("2"), so the icon check sees cool
        // after hybrid.
        waitFor("system mode", () -> d.system.equals("2"));
        assertTrue(selected(R.id.tv_mode_edit_cool_922_fch));
        ImageView modeIcon = top().getView().findViewById(R.id.iv_mode_922_fch);
        // The cool icon is set as the background and the image is cleared, so no hybrid drawable
        // stays on top.
        assertNull("the hybrid icon is not left over the cool one", modeIcon.getDrawable());
        assertEquals(R.mipmap.mode_cool, shadowOf(modeIcon.getBackground()).getCreatedFromResId());

        // The current temperature changes before the away tap, so 18 can only come from the status
        // after away.
        d.current = 18;
        click(R.id.ll_away);
        waitFor("away", () -> d.away);
        waitForText(R.id.tv_current_temperature, "18");
        assertTrue(((CheckBox) top().getView().findViewById(R.id.cb_away)).isChecked());

        click(R.id.slide_switch_view);
        waitFor("power off", () -> !d.power);
        waitForText(R.id.tv_target_temperature, "OFF");
    }

    @Test
    public void aScreenBroughtBackSendsItsSetPointAndAsksAgainWhenWifiReturnsOnAPhoneWithoutMobileData() throws Exception {
        Device d = Device.thermostat("1038000000000008", 8);
        openWifi(d);
        waitForText(R.id.tv_target_temperature, "22");
        // The user switches to another app and back.
        activity.pause().resume();
        click(R.id.btn_temperature_add);
        waitFor("set-point sent after the pause", () -> d.target == 22.5);

        // A phone without a mobile radio: its Wi-Fi comes back and the screen asks the device again.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Mobile network info is set to null and Wi-Fi to connected. The connectivity broadcast
        // then reaches a screen on a phone with Wi-Fi only.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        d.current = 18;
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitForText(R.id.tv_current_temperature, "18");
    }

    @Test
    public void amStk1000DirectSendsSetPointFanAndModes() throws Exception {
        Device d = Device.thermostat("1038000000000002", 2);
        openDirect(d);
        assertTrue(top() instanceof AmStk1000ControlFragment);
        waitForText(R.id.tv_target_temperature, "22");

        click(R.id.btn_temperature_add);
        click(R.id.btn_temperature_add);
        // Two add taps on this subtype go from 22 to 24, one degree each.
        assertEquals("24", text(R.id.tv_target_temperature));
        waitFor("set-point", () -> d.target == 24);

        click(R.id.ll_fan_am_1000);
        click(R.id.tv_fan_edit_on_am_1000);
        waitFor("fan on", () -> d.fan.equals("2"));
        assertTrue(selected(R.id.tv_fan_edit_on_am_1000));

        click(R.id.ll_mode_am_1000);
        click(R.id.tv_mode_edit_off_am_1000);
        // Choosing off sets the system to "0" and also clears power.
        waitFor("system off", () -> d.system.equals("0") && !d.power);
        waitForText(R.id.tv_target_temperature, "OFF");

        click(R.id.ll_mode_am_1000);
        click(R.id.tv_mode_edit_heat_am_1000);
        waitFor("heat", () -> d.system.equals("2") && d.power);
        // Back on heat, the screen shows the 24 set earlier, not a default.
        waitForText(R.id.tv_target_temperature, "24");
        assertTrue(selected(R.id.tv_mode_edit_heat_am_1000));
    }

    @Test
    public void setPointKeepsToTheDeviceLimitsInWholeDegrees() throws Exception {
        Device d = Device.thermostat("1038000000000010", 10);
        d.min = 9;
        d.max = 30;
        d.target = 30;
        openDirect(d);
        waitForText(R.id.tv_target_temperature, "30");
        click(R.id.btn_temperature_add);
        // At the maximum of 30, the add tap leaves the target at 30.
        assertEquals("30", text(R.id.tv_target_temperature));
        // settle lets the main looper run for 600 ms before the device's target is changed.
        settle(600);

        // The device's target is moved to 10. The away tap brings a status that shows it.
        d.target = 10;
        click(R.id.ll_away);
        waitForText(R.id.tv_target_temperature, "10");
        click(R.id.btn_temperature_minus);
        click(R.id.btn_temperature_minus);
        // Two minus taps go from 10 to 9 and stop at the minimum. Single digits are shown with a
        // leading zero.
        assertEquals("09", text(R.id.tv_target_temperature));
        waitFor("set-point", () -> d.target == 9);
    }

    @Test
    public void aStatusThatDisagreesWithTheLastCommandWaitsForItsEcho() throws Exception {
        Device d = Device.thermostat("1038000000000008", 8);
        openWifi(d);
        // Cloud replies are delayed by 1.5 s, so the stale status arrives before the away
        // command's echo.
        hosts.cloud.replyDelayMs = 1500;
        // An older status (15 degrees, not away) arrives before the away command's echo.
        String stale = "/" + d.id + "/S00/1/" + d.status().replaceFirst(",20,", ",15,");
        click(R.id.ll_away);
        hosts.broker.publish(USER, stale);
        settle(700);
        // 700 ms after the stale status, the screen still shows 20 and away.
        assertEquals("20", text(R.id.tv_current_temperature));
        CheckBox away = top().getView().findViewById(R.id.cb_away);
        assertTrue(away.isChecked());

        // Once the echo has come, the next status is taken as it is.
        waitFor("the echo", () -> d.away);
        // The test waits 1.6 s after the echo before sending the same stale status again. This
        // time it is applied: 15, not away.
        Thread.sleep(1600);
        hosts.broker.publish(USER, stale);
        waitForText(R.id.tv_current_temperature, "15");
        assertFalse(away.isChecked());
    }

    @Test
    public void aFailedCommandIsResentAndReportedAfterThreeRetries() throws Exception {
        Device d = Device.thermostat("1038000000000008", 8);
        openWifi(d);
        // The cloud refuses the command while the device is offline; the screen sends it again.
        d.online = false;
        click(R.id.ll_away);
        Thread.sleep(1000);
        // The device comes back online after one second, and the resent command still sets away.
        d.online = true;
        waitFor("the resent command", () -> d.away);

        // Three more refusals in a row: the screen gives up and says so.
        d.online = false;
        Thread.sleep(1500);
        click(R.id.ll_away);
        waitFor("the error", () -> app.getString(R.string.network_error).equals(ShadowToast.getTextOfLatestToast()));
        // After the error, away is still on, so the second tap's command never reached the device.
        assertTrue(d.away);
    }
}
