/*
 * Tests that the history screen fetches each period from the hosts' thermostat and stores what it
 * drew, under a key built from the period name and the device id, which the helper reads back with
 * an empty default.
 */
package com.talvefen.saswell.ui.fragment.control.thermostat.history;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.ui.fragment.control.thermostat.ThermostatScreens;

import org.junit.Test;

import app.util.CommandUtils;
import hosts.Device;

import static org.junit.Assert.assertTrue;

/** The history screen asks the device for each period and keeps what it drew. */
public class ThermostatHistoryTest extends ThermostatScreens {

    private String saved(String period, Device d) {
        return CommandUtils.getString(app, "history_data_" + period + d.id, "");
    }

    @Test
    public void heatingHistoryShowsTheDeviceSegmentsPerPeriod() throws Exception {
        Device d = Device.thermostat("1038000000000006", 6);
        d.history.put("0,0", "1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24");
        d.history.put("1,2", "7,6,5,4,3,2,1");
        openDirect(d);
        click(R.id.rl_histroy);
        assertTrue(top() instanceof ThermostatHistoryFragment);
        waitFor("day history", () -> saved("day", d).startsWith("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24-0,"));

        click(R.id.hmv_week);
        // The week's stored text has three dash-separated groups of seven; only the last holds the
        // values the device was given under "1,2", and the others are zero.
        waitFor("week history", () -> saved("week", d).equals("0,0,0,0,0,0,0-0,0,0,0,0,0,0-7,6,5,4,3,2,1"));
    }
}
