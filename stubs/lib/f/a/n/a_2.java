package f.a.n;

import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;

/**
 * Stand-in for RxJava 2's RxJavaPlugins under its obfuscated name (f.a.n.a_2), handing on to
 * io.reactivex.plugins.RxJavaPlugins: e = initSingleScheduler, b(Callable) =
 * initComputationScheduler, c = initIoScheduler, d = initNewThreadScheduler, a(Scheduler) =
 * onComputationScheduler, b(Scheduler) = onIoScheduler.
 */
public final class a_2 {

    private a_2() {
    }

    public static Scheduler e(Callable<Scheduler> defaultScheduler) {
        return RxJavaPlugins.initSingleScheduler(defaultScheduler);
    }

    public static Scheduler b(Callable<Scheduler> defaultScheduler) {
        return RxJavaPlugins.initComputationScheduler(defaultScheduler);
    }

    public static Scheduler c(Callable<Scheduler> defaultScheduler) {
        return RxJavaPlugins.initIoScheduler(defaultScheduler);
    }

    public static Scheduler d(Callable<Scheduler> defaultScheduler) {
        return RxJavaPlugins.initNewThreadScheduler(defaultScheduler);
    }

    public static Scheduler a(Scheduler scheduler) {
        return RxJavaPlugins.onComputationScheduler(scheduler);
    }

    public static Scheduler b(Scheduler scheduler) {
        return RxJavaPlugins.onIoScheduler(scheduler);
    }
}
