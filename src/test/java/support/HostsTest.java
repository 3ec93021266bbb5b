package support;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;


import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import app.login2.LoginListener;

import app.util.CommandUtils;
import app.sas.DeviceCommander;
import hosts.Hosts;
import service.BindDirectService;
import service.BindPushService;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app's own classes in Robolectric against the stand-in cloud, device and broker; the
 * fixed device address points at this machine, and binding the app's services gets them as
 * Android would.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class HostsTest {
    protected Hosts hosts;
    protected Application app;
    private BindDirectService direct;

    @Before
    public void startHosts() throws Exception {
        hosts = Hosts.start();
        app = RuntimeEnvironment.getApplication();
        // CommandUtils keeps the first app's preferences in a static; each test starts with its own.
        setStatic(CommandUtils.class, "sharedPreferences", null);
        direct = Robolectric.setupService(BindDirectService.class);
        bindable(BindDirectService.class, direct.onBind(null));
        bindable(BindPushService.class, Robolectric.setupService(BindPushService.class).onBind(null));
    }

    @After
    public void stopHosts() {
        // The bind state and the direct service's socket and timers live in process-wide statics:
        // the next test starts unbound, and nothing of this one reaches its device.
        DeviceCommander.getInstance().unregisterService(app);
        direct.onDestroy();
        shadowOf(Looper.getMainLooper()).idle();
        hosts.stop();
    }

    private static void setStatic(Class<?> type, String field, Object value) throws Exception {
        java.lang.reflect.Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    private void bindable(Class<?> service, android.os.IBinder binder) {
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(app, service), new ComponentName(app, service), binder);
    }

    /** Logs in through DeviceCommander as the login screen does: the token, or the error code. */
    protected String login(String user, String password) throws Exception {
        final AtomicReference<Object> result = new AtomicReference<>();
        DeviceCommander.getInstance().init(app);
        DeviceCommander.getInstance().login(user, password, new LoginListener() {
            @Override
            public void onToken(String token) {
                result.set(token);
            }

            @Override
            public void onError(int error) {
                result.set(error);
            }
        });
        waitFor("login", () -> result.get() != null);
        return String.valueOf(result.get());
    }

    /** Lets the main looper run until the condition holds, or fails after thirty seconds. */
    protected void waitFor(String what, Callable<Boolean> condition) throws Exception {
        waitFor(what, 30, condition);
    }

    /** As above, for what takes longer: fails after the given seconds. */
    protected void waitFor(String what, int seconds, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }
}
