/*
 * Callbacks for a stream that carries no items and only completes or fails.
 */
package reactive.core;

import io.reactivex.disposables.Disposable;

public interface CompletionObserver<T>
{
	public abstract void onSubscribe(Disposable s);

	public abstract void onComplete();

	public abstract void onError(Throwable e);

}
