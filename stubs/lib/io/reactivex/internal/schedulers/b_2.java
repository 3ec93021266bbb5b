package io.reactivex.internal.schedulers;

/**
 * Stand-in for RxJava 2's IoScheduler under its obfuscated name (b_2):
 * hands every call on to a new io.reactivex.internal.schedulers.IoScheduler.
 */
public final class b_2 extends DelegatingScheduler {

    public b_2() {
        super(new IoScheduler());
    }
}
