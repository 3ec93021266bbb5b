/*
 * Calls DeviceCommander.loadDeviceList directly with a token the cloud refuses and expects error
 * 1004 through the listener instead of a device list.
 */
package app.sas;

import org.junit.Test;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.device.list2.DeviceListListener;
import model.DeviceInfo;
import support.HostsTest;

import static org.junit.Assert.assertEquals;

/** The device layer as the screens call it: DeviceCommander against the stand-in hosts. */
public class DeviceCommanderTest extends HostsTest {

    @Test
    public void aTokenTheCloudRefusesIsReported() throws Exception {
        final AtomicReference<List<DeviceInfo>> devices = new AtomicReference<>();
        final AtomicReference<Integer> error = new AtomicReference<>();
        DeviceCommander.getInstance().loadDeviceList("not-a-token", new DeviceListListener() {
            @Override
            public void onDevicesLoaded(List<DeviceInfo> list) {
                devices.set(list);
            }

            @Override
            public void onError(int code) {
                error.set(code);
            }
        });
        // The callbacks may run off the test thread, hence the AtomicReferences. The wait ends at
        // whichever callback comes first, and a list arriving instead leaves error null and fails
        // the assert.
        waitFor("device list", () -> devices.get() != null || error.get() != null);
        assertEquals(Integer.valueOf(1004), error.get());
    }
}
