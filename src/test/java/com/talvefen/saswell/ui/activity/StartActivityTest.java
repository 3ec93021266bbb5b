/*
 * Runs StartActivity under Robolectric with the main looper paused, so posted work runs only when
 * a test idles it. Each test starts the activity, refuses every permission through the request
 * fragment, then polls in real time for MainActivity's intent. The tests cover the plain delay,
 * back pressed during it, and leaving and coming back.
 */
package com.talvefen.saswell.ui.activity;

import android.Manifest;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.ui.fragment.login.LoginFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher's StartActivity asks for permissions, then opens the login screen after 3 s. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartActivityTest {

    private ActivityController<StartActivity> controller;

    private StartActivity startAndRefuse() {
        // setup() runs the activity through resume. The first started intent is the permission
        // request, which must ask for exactly these three permissions in this order.
        controller = Robolectric.buildActivity(StartActivity.class).setup();
        StartActivity activity = controller.get();
        Intent ask = shadowOf(activity).getNextStartedActivity();
        String[] asked = ask.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        assertEquals(java.util.Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE), java.util.Arrays.asList(asked));
        Fragment request = activity.getFragmentManager().findFragmentByTag("RxPermissionsRequest");
        // Answers DENIED for each permission by calling the request fragment's result method
        // directly, in place of the system dialog.
        int[] refused = new int[asked.length];
        java.util.Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        request.onRequestPermissionsResult(42, asked, refused);
        // Runs what the refusal posted, such as the toast, before the caller's checks.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private Intent nextActivityAfter(StartActivity activity, long millis) throws InterruptedException {
        // Waits in real time, idling the main looper every 50 ms so that anything posted from the
        // delay runs. Returns the next started activity, or null if none started.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void refusalShowsToastThenLoginScreenOpens() throws Exception {
        StartActivity activity = startAndRefuse();
        assertEquals(activity.getString(R.string.app_need_wifi_permission_deline), ShadowToast.getTextOfLatestToast());
        // No intent after 2500 ms, but one by 2500 + 1500 = 4000 ms, which brackets the 3 s delay
        // from both sides.
        assertNull(nextActivityAfter(activity, 2500));
        Intent next = nextActivityAfter(activity, 1500);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // Opens the MainActivity the intent names to check that it puts the login screen into
        // fl_container.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getFragmentManager().findFragmentById(R.id.fl_container) instanceof LoginFragment);
    }

    @Test
    public void backDuringTheWaitKeepsMainActivityClosed() throws Exception {
        StartActivity activity = startAndRefuse();
        // Back pressed within the delay must stop the opening, so 4 s pass with no intent.
        activity.onBackPressed();
        assertNull(nextActivityAfter(activity, 4000));
    }

    @Test
    public void homeDuringTheWaitOpensMainActivityOnlyOnceTheUserIsBack() throws Exception {
        StartActivity activity = startAndRefuse();
        // While stopped, no intent may start even after 4 s. It must come only after restart and
        // resume, within 4.5 s.
        controller.pause().stop();
        assertNull(nextActivityAfter(activity, 4000));
        controller.restart().resume();
        Intent next = nextActivityAfter(activity, 4500);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
