/*
 * Builds one executor on first use that posts each task to the main looper, then returns that same
 * executor on every later call.
 */
package com.ixvonix.lib;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Executor that runs its tasks on the main thread.
 */
public final class MainThreadScheduler {
    private static Executor executor;

    private MainThreadScheduler() {
    }

    /**
     * Synchronized so that two threads calling at first use still create only one handler-backed
     * executor.
     */
    public static synchronized Executor get() {
        if (executor == null) {
            Handler handler = new Handler(Looper.getMainLooper());
            executor = handler::post;
        }
        return executor;
    }
}
