package f.a.o;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * Stand-in for RxJava 2's Schedulers under its obfuscated name (f.a.o.a_2): b() = io().
 */
public final class a_2 {

    private a_2() {
    }

    public static Scheduler b() {
        return Schedulers.io();
    }
}
