/*
 * Tests the Wi-Fi scan list that setup opens before networking. The list first shows only device
 * hotspots; picking one switches it to the remaining networks, and picking one of those opens the
 * networking screen with both SSIDs filled in. Pulling the list down starts a new scan. Leaving
 * setup must unregister the scan-results receiver.
 */
package com.talvefen.saswell.ui.fragment.config;

import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.model.domain.SsidInfo;
import com.talvefen.saswell.ui.fragment.devicelist.DeviceListFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Wi-Fi scan list, opened by the setup tips when the phone is not on a device hotspot. */
public class SsidListTest extends SetupScreens {

    @Test
    public void listsDeviceHotspotsThenRoutersAndGoesOnToNetworking() throws Exception {
        hosts.cloud.register(USER, "secret");
        inRange("HomeNet", -40, "SASWELL_0009", -55, "Attic", -70);
        openList("HomeNet");
        click(R.id.btn_add_device);
        click(R.id.btn_find_device);
        // The activity is paused and resumed before the scan list is awaited, so the list still
        // has to fill after a resume.
        controller.pause().resume();
        waitFor("scan list", () -> rows().contains("SASWELL_0009"));
        // Exactly one row: HomeNet and Attic are in range but are not listed at this step.
        assertEquals(1, rows().size());

        inRange("HomeNet", -40, "SASWELL_0009", -55, "Thermostat_0010", -60, "Attic", -70);
        pull();
        // Two rows after the pull: the new scan adds the second hotspot.
        waitFor("rescan", () -> rows().size() == 2 && rows().contains("Thermostat_0010"));

        pick("SASWELL_0009");
        // Once a hotspot is picked, the same list shows only the other networks, HomeNet above
        // Attic.
        assertEquals(java.util.Arrays.asList("HomeNet", "Attic"), rows());
        pick("Attic");
        assertTrue(top() instanceof ConfigNetworkingFragment);
        assertEquals("Attic", ((EditText) view(R.id.et_wifi_ssid)).getText().toString());
        assertEquals("SASWELL_0009", ((ConfigNetworkingFragment) top()).getDeviceSsid());

        main.onBackPressed();
        idle();
        assertTrue(top() instanceof DeviceListFragment);
        // No receiver for scan results may remain registered once the device list is back on top.
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            assertFalse(w.getIntentFilter().hasAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        }
    }

    private ListView list() {
        return (ListView) view(R.id.prlv_device_list);
    }

    /** The networks the list shows, top down. */
    private List<String> rows() {
        List<String> out = new ArrayList<>();
        // While another screen is on top this gives an empty list, so waitFor conditions simply
        // stay false.
        if (!(top() instanceof SsidListFragement)) return out;
        ListView list = list();
        // Adapter positions count the header views, so rows start at getHeaderViewsCount().
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            out.add(((SsidInfo) list.getAdapter().getItem(i)).ssid);
        }
        return out;
    }

    private void pick(String ssid) {
        // The click position adds the header count back onto the row index from rows().
        list().performItemClick(null, rows().indexOf(ssid) + list().getHeaderViewsCount(), 0);
        idle();
    }

    /** Pulls the list down past its header and lets go. */
    private void pull() {
        long t = SystemClock.uptimeMillis();
        ListView list = list();
        // Every event shares one down time, t. The finger goes from y 0 to 600 to 1200 in 10 ms
        // steps and lifts at 1200.
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 0, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 600, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 1200, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 1200, 0));
    }
}
