package com.talvefen.saswell.ui.fragment.control.thermostat.energy;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.ui.fragment.control.thermostat.ThermostatScreens;

import org.junit.Test;

import hosts.Device;

import static org.junit.Assert.assertTrue;

/** J15: the energy screen shows the device's consumption per period, with its total. */
public class EnergyConsumptionTest extends ThermostatScreens {

    @Test
    public void t13EnergyTotalsEachPeriod() throws Exception {
        Device d = Device.thermostat("1038000000000003", 3);
        d.energy.put("1", "60,60,60,60,60,60,60,60,60,60,60,60,60,60,60,60,60,60,60,60,60,60,60,90");
        d.energy.put("2", "10,10,10,10,10,10,12");
        openDirect(d);
        click(R.id.rl_energy_t13);
        assertTrue(top() instanceof EnergyConsumptionFragment);
        waitForText(R.id.tv_energy_data, "24.5");

        click(R.id.rb_week);
        waitForText(R.id.tv_energy_data, "72.0");
    }
}
