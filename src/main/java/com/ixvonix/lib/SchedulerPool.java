/*
 * Tasks given to background go to the shared IO pool; each handle wraps the task's Future.
 */
package com.ixvonix.lib;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/**
 * The background scheduler: a shared pool of worker threads.
 */
public final class SchedulerPool {
    private static final ExecutorService POOL = BackgroundSchedulers.IO;

    public static final TaskScheduler background = new TaskScheduler() {
        @Override
        public TaskHandle scheduleDirect(Runnable task) {
            final Future<?> future = POOL.submit(task);
            return new TaskHandle() {
                @Override
                public void dispose() {
                    // Passing false never interrupts a task already running; only one not yet
                    // started is stopped.
                    future.cancel(false);
                }

                @Override
                public boolean isDisposed() {
                    // A task that ended normally never reads as disposed.
                    return future.isCancelled();
                }
            };
        }
    };

    private SchedulerPool() {
    }
}
