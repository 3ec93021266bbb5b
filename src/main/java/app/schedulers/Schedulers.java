package app.schedulers;

import io.reactivex.Scheduler;

import java.util.concurrent.Callable;

/**
 * Each Scheduler instance lives in its own nested holder class. Java initializes a holder only on
 * first access to its field, so each instance is built only when its Callable first runs.
 */
public final class Schedulers {

    static final Scheduler a;
    static final Scheduler b;

    static {
        // The static block runs once, when this class is first used. Fields a and b keep whatever
        // the two wrapping calls return for their Callables.
        f.a.n.a_2.e(new h_2());
        a = f.a.n.a_2.b(new b_2());
        b = f.a.n.a_2.c(new c_2());
        io.reactivex.internal.schedulers.h_2.b();
        f.a.n.a_2.d(new f_2());
    }

    public static Scheduler a() {
        return f.a.n.a_2.a(a);
    }

    public static Scheduler b() {
        return f.a.n.a_2.b(b);
    }

    static final class b_2 implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            return a_3.a;
        }
    }

    static final class h_2 implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            return g_2.a;
        }
    }

    static final class f_2 implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            return e_2.a;
        }
    }

    static final class c_2 implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            return d_2.a;
        }
    }

    static final class e_2 {
        static final Scheduler a = new io.reactivex.internal.schedulers.c_2();
    }

    static final class d_2 {
        static final Scheduler a = new io.reactivex.internal.schedulers.b_2();
    }

    static final class a_3 {
        static final Scheduler a = new io.reactivex.internal.schedulers.a_2();
    }

    static final class g_2 {
        static final Scheduler a = new io.reactivex.internal.schedulers.g_2();
    }
}
