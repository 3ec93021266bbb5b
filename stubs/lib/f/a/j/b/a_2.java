package f.a.j.b;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executor;

/**
 * Stand-in for RxAndroid's AndroidSchedulers under its obfuscated name (f.a.j.b.a_2):
 * a() = mainThread(), a Scheduler whose tasks are posted to a Handler on the main Looper.
 */
public final class a_2 {

    private static final Scheduler MAIN_THREAD = Schedulers.from(new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    });

    private a_2() {
    }

    public static Scheduler a() {
        return MAIN_THREAD;
    }
}
