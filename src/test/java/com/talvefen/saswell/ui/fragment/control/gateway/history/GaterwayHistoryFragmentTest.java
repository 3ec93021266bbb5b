/*
 * Tests that a gateway thermostat's history screen shows day, week, month and year data for that
 * thermostat only. Each history mode is seeded for two thermostats with different values. Each tab
 * is opened in turn. The test waits until the screen has stored the series under its preference
 * key, then draws the chart and checks its labels and point count. Going back makes the control
 * screen ask for status again.
 */
package com.talvefen.saswell.ui.fragment.control.gateway.history;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.ui.fragment.control.gateway.GatewayScreenTest;
import com.talvefen.saswell.ui.fragment.control.gateway.IntelligentGatewayThermostatControlFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowCanvas;

import java.util.Collections;

import app.util.CommandUtils;
import hosts.Device;
import manager.device.control.ControlManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The history screen of a gateway's thermostat, opened from its control screen. */
public class GaterwayHistoryFragmentTest extends GatewayScreenTest {

    /** What the chart draws: its x unit, the top of its y axis and the number of points. */
    private String chart() {
        View chart = screen().getView().findViewById(R.id.history_chart_view);
        // The chart is drawn onto a bitmap of the view's own size, so the shadow canvas records
        // its text and circles.
        Canvas canvas = new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888));
        chart.draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        // Text event 0 is the x unit and text event 6 is the top of the y axis.
        return drawn.getDrawnTextEvent(0).text + " " + drawn.getDrawnTextEvent(6).text + " " + drawn.getCirclePaintHistoryCount();
    }

    private static String values(int n, int value) {
        // n copies of one value joined by commas; values(3, 90) gives "90,90,90".
        return String.join(",", Collections.nCopies(n, String.valueOf(value)));
    }

    @Test
    public void showsDayWeekMonthAndYearOfThisThermostat() throws Exception {
        Device gateway = Device.gateway("1015AABBCCDDEEFF", 3);
        gateway.addThermostat("1");
        gateway.addThermostat("2");
        int[] sizes = {24, 7, 30, 12};
        for (int mode = 0; mode < 4; mode++) {
            gateway.history.put("1," + mode + ",0", values(sizes[mode], 90));
            // Thermostat 1 always holds 90. Thermostat 2 holds 10, 20, 30 or 40 for day, week,
            // month or year. If thermostat 1's data leaked in, a 90 would show.
            gateway.history.put("2," + mode + ",0", values(sizes[mode], 10 * (mode + 1)));
        }
        String token = login();
        hosts.cloud.seed(USER, gateway, "Home");
        open(entry(gateway, "2"), token, ControlManager.NetworkMode.WIFI_MODE);
        pause(1000);

        click(R.id.rl_histroy);
        int[] views = {R.id.hmv_day, R.id.hmv_week, R.id.hmv_month, R.id.hmv_year};
        String[] names = {"day", "week", "month", "year"};
        int[] units = {R.string.x_unit_day, R.string.x_unit_week, R.string.x_unit_month, R.string.month};
        for (int mode = 0; mode < 4; mode++) {
            if (mode > 0) click(views[mode]);
            String key = "history_data_" + names[mode] + gateway.id + "2";
            // The stored value is three series joined by "-": the thermostat's values, then two
            // series of zeros of the same length.
            String shown = values(sizes[mode], 10 * (mode + 1)) + "-" + values(sizes[mode], 0) + "-" + values(sizes[mode], 0);
            waitOn(GaterwayHistoryFragment.class, names[mode], () -> CommandUtils.getString(app, key, "").equals(shown));
            // Week, for example, expects the week unit, a y top of 20 and 21 circles: three series
            // of seven points. The year tab's unit is the month string.
            assertEquals(app.getString(units[mode]) + " " + 10 * (mode + 1) + " " + 3 * sizes[mode], chart());
        }

        // The current temperature changes while history is open, so 18 on return shows the control
        // screen asked again.
        gateway.child("2").current = 18;
        click(R.id.btn_title_back);
        waitOn(IntelligentGatewayThermostatControlFragment.class, "control screen, asking again",
                () -> text(R.id.tv_current_temperature).equals("18"));
    }
}
