/*
 * Drives the gateway card on the device list with Robolectric clicks and checks the effect on the
 * gateway Device and on the list rows. Each test seeds one account through hosts.cloud, logs in,
 * taps card or popup views, then polls with waitFor until the result shows. program() reads a
 * thermostat's schedule by sending the gateway a "/<id>/S06/1/..." line itself, so checks do not
 * depend on what the app displays.
 */
package app.gateway.panel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.ui.fragment.devicelist.ListScreen;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import hosts.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The gateway card's actions reach the gateway and its answer shows on the card. */
public class GatewayCardControllerTest extends ListScreen {

    /**
     * Four time,value pairs. The tests only check that a thermostat's program ends with this text.
     */
    private static final String PROGRAM = "06:00,20,08:00,16,17:00,21,22:00,15";
    private Device gateway;

    /**
     * Keeps the gateway in the field so that program() and the asserts can reach it. Types above 2
     * also get a receiver, and the gateway is filed under the name "Home".
     */
    private Device seedGateway(int type, String... thermostats) {
        hosts.cloud.register(USER, "secret");
        gateway = Device.gateway("1015AABBCCDDEEFF", type);
        for (String id : thermostats) gateway.addThermostat(id);
        if (type > 2) gateway.addReceiver();
        hosts.cloud.seed(USER, gateway, "Home");
        return gateway;
    }

    private View card(int id) {
        // The card is the list row found by "[Home]", the name seedGateway gives.
        return row("[Home]").findViewById(id);
    }

    private View popup(int id) {
        // This reads the popup Robolectric saw last, so it must come after the click that opens
        // it.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        return popup.getContentView().findViewById(id);
    }

    /** The program a gateway thermostat holds for mode 1, as the gateway reports it. */
    private String program(String thermostat) {
        List<String> answer = gateway.handle("/" + gateway.id + "/S06/1/" + thermostat + ",1,1");
        // Keeps the part after the last "/". Callers compare with endsWith, so any leading fields
        // in the answer are ignored.
        return answer.get(0).substring(answer.get(0).lastIndexOf("/") + 1);
    }

    @Test
    public void awayOnAnAwayGatewayReachesItsThermostats() throws Exception {
        seedGateway(1, "1", "2");
        login(3);
        assertFalse(((CheckBox) card(R.id.cb_away)).isChecked());
        // The tap goes to the frame around the box. The test waits until both rows show "[Away]"
        // before it reads the Device's flags.
        card(R.id.fl_cb_away).performClick();
        waitFor("away shown", () -> text(row("room1")).contains("[Away]") && text(row("room2")).contains("[Away]"));
        assertTrue(gateway.child("1").away && gateway.child("2").away);
        assertTrue(((CheckBox) card(R.id.cb_away)).isChecked());
    }

    @Test
    public void groupSwitchClockAndReceiverReachTheGateway() throws Exception {
        // Removing child "126" from Home leaves Barn's receiver, checked below as
        // barn.child("126"), behind the one "Receiver" row.
        seedGateway(3, "1", "2").children.remove(gateway.child("126"));
        Device barn = Device.gateway("1015AABBCCDD0002", 4);
        barn.addReceiver();
        hosts.cloud.seed(USER, barn, "Barn");
        login(5);
        assertTrue(((CheckBox) card(R.id.cb_away)).isChecked());
        // In this set-up the same tap turns the group off. Both rooms must show "[Off]", and the
        // box must clear.
        card(R.id.fl_cb_away).performClick();
        waitFor("group off shown", () -> text(row("room1")).contains("[Off]") && text(row("room2")).contains("[Off]")
                && !((CheckBox) card(R.id.cb_away)).isChecked());
        assertFalse(gateway.child("1").power || gateway.child("2").power);

        // The clock is sent from the current minute. Formatting before and after the tap lets the
        // assert pass across a minute boundary, for example 12:59 before and 13:00 after.
        String before = new SimpleDateFormat("yy,MM,dd,HH,mm").format(new Date());
        card(R.id.tv_setting_time).performClick();
        popup(R.id.btn_confirm).performClick();
        waitFor("clock set", () -> !gateway.clock.isEmpty());
        String after = new SimpleDateFormat("yy,MM,dd,HH,mm").format(new Date());
        assertTrue(gateway.clock, gateway.clock.equals(before) || gateway.clock.equals(after));
        assertEquals(string(R.string.setting_time_success), toast());

        // Tapping the receiver status turns it off. This shows in the row text and as power false
        // on Barn's child.
        row("Receiver").findViewById(R.id.tv_reciver_status).performClick();
        waitFor("receiver off shown", () -> text(row("Receiver")).equals("[Receiver][" + string(R.string.reciver_off) + "]"));
        assertFalse(barn.child("126").power);
    }

    /** Copies the master's program after tapping the check of each given row of the copy popup. */
    private void pick(int... taps) {
        card(R.id.tv_program_copy).performClick();
        // Indexes count rows inside the popup list's first child. A repeated index taps the same
        // check again.
        ViewGroup rows = (ViewGroup) ((ViewGroup) popup(R.id.rv_multi_program_device)).getChildAt(0);
        for (int row : taps) rows.getChildAt(row).findViewById(R.id.fl_multi_program_check).performClick();
        popup(R.id.btn_confirm).performClick();
    }

    @Test
    public void copiedProgramsReachTheThermostatsPickedBesideTheMasterOneAfterTheOther() throws Exception {
        seedGateway(4, "1", "2", "3", "4");
        // Gives thermostat 1 the PROGRAM for mode 1 directly on the gateway, so copies of it can
        // be recognised.
        gateway.handle("/" + gateway.id + "/S06/1/1,1,1," + PROGRAM);
        login(6);
        // Cloud replies are delayed 2000 ms. The second pick waits until the first copy has
        // arrived, and thermostat 4, never picked, must not end with PROGRAM.
        hosts.cloud.replyDelayMs = 2000;
        pick(1);
        waitFor("program copied to room2", () -> program("2").endsWith(PROGRAM));
        pick(2);
        waitFor("program copied to room3", () -> program("3").endsWith(PROGRAM));
        assertFalse(program("4").endsWith(PROGRAM));
    }

    @Test
    public void aSecondTapTakesAThermostatOutOfTheCopy() throws Exception {
        seedGateway(4, "1", "2", "3");
        gateway.handle("/" + gateway.id + "/S06/1/1,1,1," + PROGRAM);
        login(5);
        // Row 2 tapped twice is unchecked again, so only thermostat 2 receives the program.
        pick(1, 2, 2);
        waitFor("program copied to room2", () -> program("2").endsWith(PROGRAM));
        assertFalse(program("3").endsWith(PROGRAM));
    }
}
