/*
 * Callbacks that receive only the subscription handle and any error.
 */
package reactive.core;

import io.reactivex.disposables.Disposable;

public interface SubscribeErrorObserver<T>
{
	public abstract void onSubscribe(Disposable subscription);

	public abstract void onError(Throwable throwable);

}
