package io.reactivex.internal.schedulers;

/**
 * Stand-in for RxJava 2's ComputationScheduler under its obfuscated name (a_2):
 * hands every call on to a new io.reactivex.internal.schedulers.ComputationScheduler.
 */
public final class a_2 extends DelegatingScheduler {

    public a_2() {
        super(new ComputationScheduler());
    }
}
