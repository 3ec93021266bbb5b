package reactive.core.hooks;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * Stand-in for RxJava 2's scheduling hook (reactive.core.hooks): onSchedule hands on to
 * io.reactivex.plugins.RxJavaPlugins.onSchedule, which may wrap the task.
 */
public final class SchedulerHooks {

    private SchedulerHooks() {
    }

    public static Runnable onSchedule(Runnable run) {
        return RxJavaPlugins.onSchedule(run);
    }
}
