package com.talvefen.saswell.ui.fragment.rename;

import android.content.DialogInterface;
import android.widget.EditText;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.ui.fragment.devicelist.DeviceListFragment;
import com.talvefen.saswell.ui.fragment.devicelist.ListScreen;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import hosts.Device;

import static org.junit.Assert.assertEquals;

/** Renaming a thermostat, a gateway and a gateway's thermostat from the device list. */
public class RenameFragmentTest extends ListScreen {

    private Device gateway;

    private void seedAccount() {
        hosts.cloud.register(USER, "secret");
        gateway = Device.gateway("1015AABBCCDDEEFF", 3);
        gateway.addThermostat("1");
        gateway.addThermostat("2");
        hosts.cloud.seed(USER, gateway, "Home");
        hosts.cloud.seed(USER, Device.thermostat("1038000000000001", 8), "Hall");
    }

    /** Types the name on the rename screen and sends it; true once the screen has closed. */
    private void rename(String name) throws Exception {
        waitFor("rename screen", () -> top() instanceof RenameFragment);
        ShadowToast.reset();
        ((EditText) view(R.id.et_rename)).setText(name);
        view(R.id.btn_rename).performClick();
        waitFor("answer", () -> toast() != null);
    }

    @Test
    public void aThermostatAndAGatewayAreRenamedFromTheListAndFromTheCard() throws Exception {
        seedAccount();
        login(4);
        row("Hall").performLongClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        rename("");
        assertEquals(string(R.string.new_name_can_not_empty), toast());
        rename("Bedroom");
        waitFor("new name in the list", () -> top() instanceof DeviceListFragment && list().contains("[Bedroom]"));
        assertEquals("Bedroom", hosts.cloud.account(USER).devices.get("1038000000000001"));

        row("Home").findViewById(R.id.rl_gateway_title).performLongClick();
        row("Home").findViewById(R.id.tv_rename_gateway).performClick();
        rename("Cottage");
        waitFor("new name in the list", () -> top() instanceof DeviceListFragment && list().contains("[Cottage]"));
    }

    @Test
    public void aGatewayThermostatsNameIsShortPlainAndUnused() throws Exception {
        seedAccount();
        login(4);
        row("room1").performLongClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        rename("Thirteen char");
        assertEquals(string(R.string.new_name_too_long), toast());
        rename("Den \uD83D\uDE00");
        assertEquals(string(R.string.rename_failed_icon), toast());
        rename("room2");
        assertEquals(string(R.string.rename_failed_name_duplicate), toast());
        rename("Kitchen");
        waitFor("new name in the list", () -> top() instanceof DeviceListFragment && list().contains("[Kitchen]"));
        assertEquals("Kitchen", gateway.child("1").name);

        row("room2").performLongClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        rename("room1");
        waitFor("the freed name in the list", () -> top() instanceof DeviceListFragment
                && list().contains("[Kitchen]") && list().contains("[room1]") && !list().contains("[room2]"));
    }

    @Test
    public void aRefusedRenameOfAGatewaysLastThermostatCanBeSentAgain() throws Exception {
        seedAccount();
        login(4);
        row("room2").performLongClick();
        answer(DialogInterface.BUTTON_NEGATIVE);
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor("room2 removed", () -> !list().contains("room2") && string(R.string.remove_success).equals(toast()));
        settle(1000);

        // The gateway has lost its thermostat meanwhile, so the cloud refuses the new name.
        row("room1").performLongClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        gateway.children.clear();
        rename("Kitchen");
        assertEquals(string(R.string.rename_failed), toast());
        rename("Kitchen");
        assertEquals(string(R.string.rename_failed), toast());
    }
}
