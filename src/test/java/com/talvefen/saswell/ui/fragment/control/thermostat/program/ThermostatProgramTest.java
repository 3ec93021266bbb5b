/*
 * Tests the program editors of directly opened thermostats against the hosts' device. Each test
 * reaches the free or fixed program screen from the control screen and waits until the schedule
 * read from the device shows. It then edits the schedule and checks what the screen shows or what
 * the device was sent. The second test counts writes in a Device subclass to check that a schedule
 * for several days is sent without holding up the screen.
 */
package com.talvefen.saswell.ui.fragment.control.thermostat.program;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.ui.fragment.control.thermostat.ThermostatScreens;

import org.junit.Test;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import hosts.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The program screens read the device's schedule and send the edited one. */
public class ThermostatProgramTest extends ThermostatScreens {
    /**
     * Colour the heat icon's background is expected to have in the first test.
     */
    private static final int HIGHLIGHT = Color.parseColor("#E88835");

    @Test
    public void freeProgramFromFch922ReadsEditsAndSubmits() throws Exception {
        Device d = Device.thermostat("1038000000000008", 8);
        d.program = true;
        openDirect(d);
        click(R.id.ll_more_922_fch);
        click(R.id.tv_program_edit_922_fch);
        assertTrue(top() instanceof ThermostatProgramFreeFragment);
        waitForText(R.id.tv_time_6, "22:00");
        assertEquals("21", text(R.id.tv_temp_1));
        assertEquals(HIGHLIGHT, ((ColorDrawable) top().getView().findViewById(R.id.iv_program_heat).getBackground()).getColor());

        click(R.id.ll_program_2);
        // Opening the second period shows its temperature, 17, in the editor; one press of the add
        // button then makes it 18 in that period's row.
        assertEquals("17", text(R.id.tv_temperature));
        click(R.id.btn_temperature_add);
        assertEquals("18", text(R.id.tv_temp_2));
        pick(R.id.pv_hour, 1);
        waitForText(R.id.tv_time_2, "09:00");

        click(R.id.submit);
        // Asks the device for the program it now holds; its first line must carry the edited
        // period's time and temperature.
        waitFor("program written", () -> d.handle("/" + d.id + "/S06/1/1,1").get(0).contains(",09:00,18,"));
    }

    @Test
    public void aProgramForSeveralDaysIsSentWithoutHoldingUpTheScreen() throws Exception {
        final AtomicInteger written = new AtomicInteger();
        Device d = new Device("1038000000000008", 8) {
            @Override
            public synchronized List<String> handle(String line) {
                // Counts each write line carrying this command, so three ticked days should give a
                // count of three.
                if (line.contains("/S03/1/0")) written.incrementAndGet();
                return super.handle(line);
            }
        };
        d.program = true;
        openDirect(d);
        click(R.id.ll_more_922_fch);
        click(R.id.tv_program_edit_922_fch);
        waitForText(R.id.tv_time_6, "22:00");

        // Monday is ticked; the user adds Tuesday and Wednesday.
        click(R.id.tv_program_mode);
        View week = shadowOf(app).getLatestPopupWindow().getContentView();
        ViewGroup days = (ViewGroup) ((ViewGroup) week.findViewById(R.id.rv_program_week_select)).getChildAt(0);
        days.getChildAt(1).performClick();
        days.getChildAt(2).performClick();
        week.findViewById(R.id.btn_confirm).performClick();

        long start = System.currentTimeMillis();
        click(R.id.submit);
        // Submit has to return within three seconds; the writes themselves are awaited only
        // afterwards.
        assertTrue("the screen was held up", System.currentTimeMillis() - start < 3000);
        waitFor("each day written", () -> written.get() == 3);
    }

    @Test
    public void fixProgramKeepsSlotsInOrderAndUnderTheirLimits() throws Exception {
        Device d = Device.thermostat("1038000000000007", 7);
        d.handle("/" + d.id + "/S08/1/1,1,06:00,35,08:00,16,12:00,21,14:00,16,18:00,21,22:00,16");
        openDirect(d);
        click(R.id.rl_program);
        assertTrue(top() instanceof ThermostatProgramFixFragment);
        // The seeded program puts the first period at 35, and pressing add leaves it there, so 35
        // is its upper bound.
        waitForText(R.id.tv_temp_1, "35");
        click(R.id.btn_temperature_add);
        assertEquals("35", text(R.id.tv_temp_1));

        // Moving the first period to 22:30 pushes the periods after it forward so they stay in
        // order: the second to 22:45 and the sixth to 23:45.
        pick(R.id.pv_hour, 17);
        waitForText(R.id.tv_time_1, "22:30");
        assertEquals("22:45", text(R.id.tv_time_2));
        assertEquals("23:45", text(R.id.tv_time_6));
    }

    @Test
    public void aTwelveFieldProgramShowsFourPeriods() throws Exception {
        Device d = Device.thermostat("1038000000000006", 6);
        d.periods = 4;
        openDirect(d);
        click(R.id.rl_program);
        waitForText(R.id.tv_time_4, "22:00");
        assertEquals(View.GONE, top().getView().findViewById(R.id.ll_program_5).getVisibility());
        assertEquals(View.GONE, top().getView().findViewById(R.id.ll_program_6).getVisibility());
    }
}
