/*
 * Keeps one process-wide thread pool for loading work and hands it out through a static getter.
 * The pool runs tasks on at most three named threads and holds waiting tasks in an unbounded
 * queue.
 */
package com.davemorrissey.labs.subscaleview;

import com.ixvonix.lib.AnalyticsLogger;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class LoadingExecutor {

    private static ThreadFactory sThreadFactory = new ThreadFactory() {
        private AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            // The shared atomic counter gives each new thread a distinct name, starting at
            // LoadingTask #1, even when threads are created at the same time.
            return new Thread(r, new StringBuilder("LoadingTask #").append(mCount.getAndIncrement()).toString());
        }
    };
    /**
     * Core and maximum size are both 3, and the unbounded queue never rejects, so extra tasks wait
     * in the queue rather than adding threads.
     */
    private static ThreadPoolExecutor sThreadPoolExecutor = new ThreadPoolExecutor(3, 3, 3, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), sThreadFactory);

    public static ThreadPoolExecutor getExecutor() {
        return sThreadPoolExecutor;
    }

}
