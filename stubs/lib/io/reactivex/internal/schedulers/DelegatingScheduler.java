package io.reactivex.internal.schedulers;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * Shared base of the stand-ins for RxJava 2's obfuscated scheduler classes (a_2, b_2, c_2, g_2,
 * h_2 in this package): the real schedulers are final, so these hand every call on to one.
 */
abstract class DelegatingScheduler extends Scheduler {

    private final Scheduler delegate;

    DelegatingScheduler(Scheduler delegate) {
        this.delegate = delegate;
    }

    @Override
    public Worker createWorker() {
        return delegate.createWorker();
    }

    @Override
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        return delegate.scheduleDirect(run, delay, unit);
    }

    @Override
    public void start() {
        delegate.start();
    }

    @Override
    public void shutdown() {
        delegate.shutdown();
    }
}
