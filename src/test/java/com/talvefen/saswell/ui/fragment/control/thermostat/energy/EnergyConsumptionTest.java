/*
 * Tests the energy screen of a directly opened thermostat. The hosts' device is given values for
 * two periods, and the screen is reached from the control screen. Each test waits for the total
 * shown for each period. The second test also sets the device's interval and counts the points the
 * chart draws.
 */
package com.talvefen.saswell.ui.fragment.control.thermostat.energy;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.ui.fragment.control.thermostat.ThermostatScreens;

import org.junit.Test;

import hosts.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The energy screen shows the device's consumption per period, with its total. */
public class EnergyConsumptionTest extends ThermostatScreens {

    @Test
    public void t13EnergyTotalsEachPeriod() throws Exception {
        Device d = Device.thermostat("1038000000000003", 3);
        // The 24 day values sum to 1470, which the screen is expected to show as 24.5; the 7 week
        // values below sum to 72, shown as 72.0.
        d.energy.put("1", "60,60,60,60,60,60,60,60,60,60,60,60,60,60,60,60,60,60,60,60,60,60,60,90");
        d.energy.put("2", "10,10,10,10,10,10,12");
        openDirect(d);
        click(R.id.rl_energy_t13);
        assertTrue(top() instanceof EnergyConsumptionFragment);
        waitForText(R.id.tv_energy_data, "24.5");

        click(R.id.rb_week);
        waitForText(R.id.tv_energy_data, "72.0");
    }

    /** The points the chart draws (a chart as short as this screen's, under 320 px). */
    private int drawnPoints() {
        View chart = top().getView().findViewById(R.id.energy_chart_view);
        // Drawing into a bitmap of the chart's own size makes Robolectric's shadow canvas record
        // each drawCircle call, which the count below reads.
        Canvas canvas = new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888));
        chart.draw(canvas);
        return shadowOf(canvas).getCirclePaintHistoryCount();
    }

    @Test
    public void aThreeDigitIntervalScalesEveryValueAndTheChartDrawsThem() throws Exception {
        Device d = Device.thermostat("1038000000000003", 3);
        d.energyInterval = "500";
        d.energy.put("1", "60,60,60,60,60,60,60,60,60,60,60,60,60,60,60,60,60,60,60,60,60,60,60,90");
        d.energy.put("2", "10,10,10,10,10,10,12");
        openDirect(d);
        click(R.id.rl_energy_t13);
        // With this interval each total is half the one in the first test: 12.25 against 24.5 here
        // and 36.0 against 72.0 for the week, and one point is drawn per value.
        waitForText(R.id.tv_energy_data, "12.25");
        assertEquals(24, drawnPoints());

        click(R.id.rb_week);
        waitForText(R.id.tv_energy_data, "36.0");
        assertEquals(7, drawnPoints());
    }
}
