/*
 * Lazily creates one process-wide pool, sized from the CPU count, on the first getInstance call;
 * it wraps a ThreadPoolExecutor that is itself built on the first execute call. Callers submit
 * Runnables through execute, can pull a still-queued task back out with remove, and use
 * disconnectClient to close an MQTT client off their own thread.
 */
package app.executor;

import app.mqtt.MqttClient;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 *
 * @describe 单例线程池，用于执行异步任务
 */
public class TaskExecutor {

    private volatile static ThreadPool pool;

    public static ThreadPool getInstance(){

        if (pool == null) {
            synchronized (TaskExecutor.class) {
                if (pool == null) {
                    int cpuCount = Runtime.getRuntime().availableProcessors();
                    System.out.println("cup个数:"+cpuCount);
                    // With 4 cores this gives 9 threads, used as both the core and the maximum
                    // size.
                    int threadCount = 2*cpuCount + 1;
                    pool = new ThreadPool(threadCount, threadCount, 1L);
                }
            }
        }
        return pool;
    }

    public static class ThreadPool {

        private int corePoolSize;//核心线程数
        private int maxPoolSize;//最大线程数
        private long keepAliveSeconds;//线程队列没任务时的存活时间
        private ThreadPoolExecutor executor;

        private ThreadPool(int corePoolSize, int maxPoolSize, long keepAliveSeconds) {
            this.corePoolSize = corePoolSize;
            this.maxPoolSize = maxPoolSize;
            this.keepAliveSeconds = keepAliveSeconds;
        }

        public void remove(Runnable runnable) {
            // Before the first execute there is nothing to remove, and a task that has already
            // started running is no longer in the queue.
            if (executor != null)
                executor.getQueue().remove(runnable);
        }

        /**
         * Closes a push client's connection on the pool.
         */
        public void disconnectClient(final MqttClient client) {
            execute(new Runnable() {
                @Override
                public void run() {
                    client.disconnect();
                }
            });
        }

        public void execute(Runnable runnable) {
            // Core and maximum sizes are equal and the queue is unbounded, so extra tasks wait in
            // the queue instead of adding threads, and AbortPolicy only rejects after shutdown.
            if (executor == null)
                executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveSeconds,
                        TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), Executors.defaultThreadFactory(),
                        new ThreadPoolExecutor.AbortPolicy());
            executor.execute(runnable);
        }
    }
}
