package com.talvefen.saswell.ui.fragment.devicelist;

import android.app.AlertDialog;
import android.app.Fragment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.ui.activity.MainActivity;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import support.HostsTest;

import static org.robolectric.Shadows.shadowOf;

/**
 * The device list as a user reaches it: MainActivity's login screen, the account typed in, and the
 * list the login opens; rows are found by the text they show.
 */
public abstract class ListScreen extends HostsTest {
    protected static final String USER = "ann@example.com";
    protected MainActivity activity;
    private ActivityController<MainActivity> controller;

    /** Opens the app on its login screen. */
    protected void open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /** Logs in through the login screen and waits until the list shows at least `rows` rows. */
    protected void login(int rows) throws Exception {
        open();
        ((EditText) activity.findViewById(R.id.et_user_name)).setText(USER);
        ((EditText) activity.findViewById(R.id.et_password)).setText("secret");
        activity.findViewById(R.id.btn_login).performClick();
        waitFor("device list", () -> top() instanceof DeviceListFragment && rows().getChildCount() >= rows);
    }

    /** Closes the app as a user would, so that its screens let go of the services they bound. */
    @After
    public void closeApp() {
        // Tests may call this themselves. The null check then makes the @After call a no-op.
        if (controller != null) controller.pause().stop().destroy();
        controller = null;
        // Runs what the teardown posted, so any failure it causes shows in this test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** As HostsTest's, with what the screen shows in the failure. */
    @Override
    protected void waitFor(String what, Callable<Boolean> condition) throws Exception {
        try {
            super.waitFor(what, condition);
        } catch (AssertionError e) {
            // Adds the list and the last toast, which the bare timeout would not show.
            throw new AssertionError(e.getMessage() + "; the list shows\n" + list() + "toast: " + toast());
        }
    }

    protected Fragment top() {
        return activity.getFragmentManager().findFragmentById(R.id.fl_container);
    }

    /** A view of the screen on top. */
    protected View view(int id) {
        return top().getView().findViewById(id);
    }

    /** The list's rows, in order. */
    protected ViewGroup rows() {
        // Only the list screen has rv_device_list; any other screen counts as having no rows.
        View list = top() instanceof DeviceListFragment ? top().getView().findViewById(R.id.rv_device_list) : null;
        // The rows are the children of the list view's first child. An empty layout replaces a
        // missing list, so callers see zero rows instead of a null.
        return list == null ? new android.widget.LinearLayout(activity) : (ViewGroup) ((ViewGroup) list).getChildAt(0);
    }

    /** The visible texts of every row, one row a line. */
    protected String list() {
        StringBuilder s = new StringBuilder();
        // rows() is looked up again on each pass, so a reload mid-loop is read as the new list.
        for (int i = 0; i < rows().getChildCount(); i++) s.append(text(rows().getChildAt(i))).append('\n');
        return s.toString();
    }

    /** The first row showing this text. */
    protected View row(String shown) {
        for (int i = 0; i < rows().getChildCount(); i++) {
            if (text(rows().getChildAt(i)).contains(shown)) return rows().getChildAt(i);
        }
        throw new AssertionError("no row shows " + shown + " in\n" + list());
    }

    /** The visible texts under a view, each in brackets. */
    protected static String text(View v) {
        // A hidden view and everything under it add nothing.
        if (v.getVisibility() != View.VISIBLE) return "";
        // Buttons are TextViews too, so their labels show.
        if (v instanceof TextView) return "[" + ((TextView) v).getText() + "]";
        StringBuilder s = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return s.toString();
    }

    /** Clicks a button of the dialog shown last, and lets the click be handled. */
    protected void answer(int which) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // With no dialog shown, getLatestAlertDialog gives null and this throws.
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper run for a while, so that answers and reloads still under way end. */
    protected void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        // Uses real time, because work on other threads posts back to the looper while this waits.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected String string(int id) {
        return activity.getString(id);
    }
}
