/*
 * Abstract scheduler in the style of RxJava: subclasses supply Workers, and schedule() runs one
 * task on a fresh worker for each call. The task is wrapped so that its worker is disposed after
 * the task ends, even if it throws. The returned handle disposes that worker and reports whether
 * it is disposed.
 */
package reactive.core;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.NANOSECONDS;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.schedulers.NewThreadWorker;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.TimeUnit;

public abstract class Scheduler {
	// Reads the drift tolerance property; the result is not kept
	static {
		TimeUnit.MINUTES.toNanos(Long.getLong("rx2.scheduler.drift-tolerance", 15));
	}

	public abstract Worker createWorker();

	public Disposable schedule(Runnable run) {
		return schedule(run, 0L, NANOSECONDS);
	}

	public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
		// A new worker per call that is used for this one task only.
		final Worker w = createWorker();

		// Lets any RxJavaPlugins schedule hook wrap the task first.
		final Runnable decoratedRun = RxJavaPlugins.onSchedule(run);

		ScheduledRunnable task = new ScheduledRunnable(decoratedRun, w);

		w.schedule(task, delay, unit);

		return task;
	}


	static final class ScheduledRunnable
			implements Runnable, Disposable {

		final Runnable runnable;
		final Worker worker;

		/**
		 * Non-null only while run executes, which lets dispose tell whether it is called from
		 * inside the task.
		 */
		Thread runThread;

		ScheduledRunnable(Runnable runnable, Worker worker) {
			this.runnable = runnable;
			this.worker = worker;
		}

		@Override
		public void run() {
			runThread = Thread.currentThread();
			try {
				runnable.run();
			} finally {
				// In finally, so the worker is released whether the task returns or throws.
				dispose();
				runThread = null;
			}

		}

		@Override
		public void dispose() {
			// On the task's own thread, a NewThreadWorker is shut down instead of disposed, so its
			// cleanup does not interrupt the thread still running it.
			if (runThread == Thread.currentThread() && (Object) worker instanceof NewThreadWorker) {
				((NewThreadWorker) (Object) worker).shutdown();
			} else {
				worker.dispose();
			}
		}

		@Override
		public boolean isDisposed() {
			return worker.isDisposed();
		}
	}

	public abstract static class Worker implements Disposable {
		public Disposable schedule(Runnable run) {
			return schedule(run, 0L, NANOSECONDS);
		}

		public abstract Disposable schedule(Runnable run, long delay, TimeUnit unit);

		public long now(TimeUnit unit) {
			// Based on wall-clock milliseconds, so now(NANOSECONDS) returns whole milliseconds
			// times 1,000,000.
			return unit.convert(System.currentTimeMillis(), MILLISECONDS);
		}

	}
}
