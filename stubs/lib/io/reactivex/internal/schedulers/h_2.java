package io.reactivex.internal.schedulers;

/**
 * Stand-in for RxJava 2's TrampolineScheduler under its obfuscated name (h_2): b() = instance(),
 * one shared scheduler handing every call on to TrampolineScheduler.instance().
 */
public final class h_2 extends DelegatingScheduler {

    private static final h_2 INSTANCE = new h_2();

    private h_2() {
        super(TrampolineScheduler.instance());
    }

    public static h_2 b() {
        return INSTANCE;
    }
}
