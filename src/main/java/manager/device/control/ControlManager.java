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

    private static final ControlManager instance = new ControlManager();
    private final Handler handler = new Handler(Looper.getMainLooper());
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
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                boolean sent;
                try {
                    if (networkMode == NetworkMode.DIRECT_MODE) {
                        BindDirectService.sendCommand(deviceId, code, value);
                        sent = true;
                    } else {
                        sent = SensorControlApi.sendSensorControl(token, deviceId, code, "1", value);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    report(false, 1000);
                    return;
                }
                report(sent, 1001);
            }
        });
    }

    private void report(final boolean success, final int errorCode) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ControlCallback current = callback;
                if (current == null) return;
                if (success) {
                    current.onSuccess();
                } else {
                    current.onFailure(errorCode);
                }
            }
        });
    }
}
