/*
 * Callbacks for a stream that delivers items through onNext, then completes or fails.
 */
package reactive.core;

import io.reactivex.disposables.Disposable;

public interface ItemObserver<T>
{
	public abstract void onSubscribe(Disposable s);

	public abstract void onNext(T item);

	public abstract void onComplete();

	public abstract void onError(Throwable e);
	
}
