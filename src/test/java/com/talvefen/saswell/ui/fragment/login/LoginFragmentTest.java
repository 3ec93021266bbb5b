package com.talvefen.saswell.ui.fragment.login;

import android.app.Fragment;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.model.domain.DeviceListInfo;
import com.talvefen.saswell.ui.activity.MainActivity;
import com.talvefen.saswell.ui.fragment.devicelist.DeviceListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import app.sas.DeviceCommander;
import manager.device.control.ControlManager;
import support.HostsTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J2 and J5: the login screen as the app opens it, against the stand-in cloud and device. */
public class LoginFragmentTest extends HostsTest {
    private static final String USER = "ann@example.com";
    private MainActivity activity;

    private Fragment open() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return screen();
    }

    private Fragment screen() {
        return activity.getFragmentManager().findFragmentById(R.id.fl_container);
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void logInOpensTheDeviceListAndRemembersTheAccount() throws Exception {
        hosts.cloud.register(USER, "secret");
        assertTrue(open() instanceof LoginFragment);
        type(R.id.et_user_name, USER);
        type(R.id.et_password, "secret");
        ((CheckBox) activity.findViewById(R.id.cb_remember_password)).setChecked(true);
        click(R.id.btn_login);
        waitFor("device list", () -> screen() instanceof DeviceListFragment);

        DeviceListInfo info = (DeviceListInfo) screen().getArguments().getSerializable("arg_device_list_info");
        assertEquals(ControlManager.NetworkMode.WIFI_MODE, info.networkMode);
        assertEquals(32, info.token.length());
        waitFor("push channel", () -> DeviceCommander.getInstance().getSecondaryStatus() == 1);

        open();
        assertEquals(USER, text(R.id.et_user_name));
        assertEquals("secret", text(R.id.et_password));
        assertTrue(((CheckBox) activity.findViewById(R.id.cb_remember_password)).isChecked());
    }

    @Test
    public void emptyFieldsAndAWrongPasswordShowTheirMessages() throws Exception {
        hosts.cloud.register(USER, "secret");
        open();
        click(R.id.btn_login);
        assertEquals(activity.getString(R.string.user_name_can_not_empty), ShadowToast.getTextOfLatestToast());
        type(R.id.et_user_name, USER);
        click(R.id.btn_login);
        assertEquals(activity.getString(R.string.user_password_can_not_empty), ShadowToast.getTextOfLatestToast());
        type(R.id.et_password, "wrong");
        click(R.id.btn_login);
        waitFor("error", () -> !activity.getString(R.string.user_password_can_not_empty).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(activity.getString(R.string.user_name_or_password_error), ShadowToast.getTextOfLatestToast());
        assertTrue(screen() instanceof LoginFragment);
    }
}
