package io.reactivex.internal.schedulers;

/**
 * Stand-in for RxJava 2's SingleScheduler under its obfuscated name (g_2):
 * hands every call on to a new io.reactivex.internal.schedulers.SingleScheduler.
 */
public final class g_2 extends DelegatingScheduler {

    public g_2() {
        super(new SingleScheduler());
    }
}
