package f.a;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the obfuscated RxJava 2 Observable (f.a.d_2): wraps an io.reactivex.Observable.
 * a(long, TimeUnit) = timer, b(Scheduler) = subscribeOn, a(Scheduler) = observeOn,
 * a(f.a.k.d_2) = subscribe(Consumer).
 */
public final class d_2<T> {

    private final Observable<T> source;

    public d_2(Observable<T> source) {
        this.source = source;
    }

    public static d_2<Long> a(long delay, TimeUnit unit) {
        return new d_2<Long>(Observable.timer(delay, unit));
    }

    public d_2<T> b(Scheduler scheduler) {
        return new d_2<T>(source.subscribeOn(scheduler));
    }

    public d_2<T> a(Scheduler scheduler) {
        return new d_2<T>(source.observeOn(scheduler));
    }

    public Disposable a(final f.a.k.d_2<? super T> onNext) {
        return source.subscribe(new io.reactivex.functions.Consumer<T>() {
            @Override
            public void accept(T value) throws Exception {
                onNext.a(value);
            }
        });
    }
}
