package manager.device.control;

import android.os.Handler;
import android.os.Looper;

import app.api.SensorControlApi;
import app.executor.TaskExecutor;
import service.BindDirectService;

/**
 * Sends one command code and value to a device: in direct mode as the line
 * "/<id>/S<code>/1/<value>" over the TCP session, in Wi-Fi mode through the cloud. The outcome goes
 * to the callback set last, on the main thread.
 */
public class ControlManager {

    public enum NetworkMode {
        DIRECT_MODE, WIFI_MODE
    }

    /**
     * Eager singleton with one shared callback, so each setCallback replaces the previous caller's
     * callback.
     */
    private static final ControlManager instance = new ControlManager();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * volatile because it may be set from any thread and is read on the main thread in tell.
     */
    private volatile ControlCallback callback;

    public static ControlManager getInstance() {
        return instance;
    }

    public void setCallback(ControlCallback callback) {
        this.callback = callback;
    }

    /** Direct mode, where no token is needed. */
    public void sendCommand(String deviceId, String code, String value) {
        send(null, deviceId, code, value, NetworkMode.DIRECT_MODE);
    }

    public void send(final String token, final String deviceId, final String code, final String value, final NetworkMode networkMode) {
        if (networkMode == NetworkMode.DIRECT_MODE) {
            // Queued on the main thread, so it runs after the caller has set its callback, and the
            // outcome is told before the device's answer can be handed out there.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        BindDirectService.sendCommand(deviceId, code, value);
                    } catch (Throwable e) {
                        e.printStackTrace();
                        // Any throw, not only an IO error, reports 1000, and the success report is
                        // skipped.
                        tell(false, 1000);
                        return;
                    }
                    tell(true, 0);
                }
            });
            return;
        }
        // The cloud call blocks, so it runs off the main thread and its outcome is posted back
        // through report.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                boolean sent;
                try {
                    sent = SensorControlApi.sendSensorControl(token, deviceId, code, "1", value);
                } catch (Throwable e) {
                    e.printStackTrace();
                    report(false, 1000);
                    return;
                }
                // A false from the cloud becomes 1001. On success the code is ignored.
                report(sent, 1001);
            }
        });
    }

    /**
     * Moves the outcome onto the main thread, where tell runs in both modes.
     */
    private void report(final boolean success, final int errorCode) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                tell(success, errorCode);
            }
        });
    }

    private void tell(boolean success, int errorCode) {
        // Read once, so a callback cleared between the check and the call can't be null. With none
        // set, the outcome is dropped.
        ControlCallback current = callback;
        if (current == null) return;
        if (success) {
            current.onSuccess();
        } else {
            current.onFailure(errorCode);
        }
    }
}
