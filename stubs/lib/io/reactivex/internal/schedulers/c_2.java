package io.reactivex.internal.schedulers;

/**
 * Stand-in for RxJava 2's NewThreadScheduler under its obfuscated name (c_2):
 * hands every call on to a new io.reactivex.internal.schedulers.NewThreadScheduler.
 */
public final class c_2 extends DelegatingScheduler {

    public c_2() {
        super(new NewThreadScheduler());
    }
}
