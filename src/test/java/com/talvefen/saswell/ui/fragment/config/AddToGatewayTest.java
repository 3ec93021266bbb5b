/*
 * Pairs a thermostat or receiver to a type 3 gateway through the device list card and
 * AddGatewayThermostatFragment, then checks the button text, toasts and the gateway's child count.
 * openListWith seeds the account and logs in, and pair() confirms the dialog that starts pairing.
 * With pairReceiver set, pairing ends in the failure text. A long cloud reply delay makes the app
 * give up on its own.
 */
package com.talvefen.saswell.ui.fragment.config;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.ui.fragment.devicelist.DeviceListFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import hosts.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Pairing a thermostat or receiver to a gateway from its card on the device list. */
public class AddToGatewayTest extends SetupScreens {
    private Device gateway;

    private void openListWith(int thermostats, boolean receiver) throws Exception {
        hosts.cloud.register(USER, "secret");
        gateway = Device.gateway("1015AABBCCDDEEFF", 3);
        // Thermostat ids run from 1 to the count. The list opens with the phone on "HomeNet".
        for (int i = 1; i <= thermostats; i++) gateway.addThermostat(String.valueOf(i));
        if (receiver) gateway.addReceiver();
        hosts.cloud.seed(USER, gateway, "Home");
        openList("HomeNet");
        waitFor("gateway card", () -> shows("Home"));
    }

    /** Taps the pairing button and starts in the dialog that asks to put the device in pairing mode. */
    private void pair() {
        click(R.id.btn_add_thermostat);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming starts pairing. idle() then lets the button show its new text.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private String button() {
        return ((TextView) view(R.id.btn_add_thermostat)).getText().toString();
    }

    @Test
    public void aPairedThermostatShowsUnderTheGateway() throws Exception {
        openListWith(1, false);
        assertEquals(1, count(R.id.tv_thermostat_name));
        click(R.id.tv_add_thermostat);
        assertTrue(top() instanceof AddGatewayThermostatFragment);
        pair();
        // Right after confirming, the button reads room_adding until the gateway answers.
        assertEquals(main.getString(R.string.room_adding), button());
        // The app returns to the list by itself, and the list then has a second thermostat row.
        waitFor("list with the new thermostat", () -> top() instanceof DeviceListFragment && count(R.id.tv_thermostat_name) == 2);
        assertEquals(2, gateway.children.size());
    }

    @Test
    public void aRefusalOrNoAnswerShowsTheFailure() throws Exception {
        openListWith(1, true);
        click(R.id.tv_add_thermostat);
        gateway.pairReceiver = true;
        pair();
        waitFor("refused", () -> main.getString(R.string.room_add_failed).equals(button()));
        assertEquals(main.getString(R.string.room_add_failed_msg), ShadowToast.getTextOfLatestToast());

        // A 60 s reply delay outlasts the app's own wait. Within 40 s the button must show the
        // failure, the screen must stay open, and the children remain the thermostat and the
        // receiver.
        hosts.cloud.replyDelayMs = 60000;
        pair();
        assertEquals(main.getString(R.string.room_adding), button());
        waitLong("timed out", 40, () -> main.getString(R.string.room_add_failed).equals(button()));
        assertTrue(top() instanceof AddGatewayThermostatFragment);
        assertEquals(2, gateway.children.size());
    }

    @Test
    public void theCardKeepsAGatewaysLimits() throws Exception {
        // With ten thermostats and a receiver, both add buttons only show their limit toast, and
        // the screen stays on the list.
        openListWith(10, true);
        click(R.id.tv_add_thermostat);
        assertEquals(main.getString(R.string.device_hermostats_max10), ShadowToast.getTextOfLatestToast());
        click(R.id.tv_add_reciver);
        assertEquals(main.getString(R.string.device_receiver_maxone), ShadowToast.getTextOfLatestToast());
        assertTrue(top() instanceof DeviceListFragment);
    }
}
