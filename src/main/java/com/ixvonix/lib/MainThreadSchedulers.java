/*
 * Supplies one shared scheduler that posts each task to the main looper and returns a handle that
 * can withdraw a task before it runs.
 */
package com.ixvonix.lib;

import android.os.Handler;
import android.os.Looper;

/**
 * The main-thread scheduler: tasks are posted to the main looper.
 */
public final class MainThreadSchedulers {
    private static final TaskScheduler MAIN = new TaskScheduler() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public TaskHandle scheduleDirect(final Runnable task) {
            handler.post(task);
            return new TaskHandle() {
                private boolean disposed;

                @Override
                public void dispose() {
                    // The flag is set even when the task has already run; removeCallbacks only
                    // drops postings still pending, and it drops every pending posting of that
                    // same Runnable on this handler.
                    disposed = true;
                    handler.removeCallbacks(task);
                }

                @Override
                public boolean isDisposed() {
                    return disposed;
                }
            };
        }
    };

    private MainThreadSchedulers() {
    }

    public static TaskScheduler mainThread() {
        return MAIN;
    }

}
