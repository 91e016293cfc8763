package com.ixvonix.lib;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs job bodies (the local push check) off the main thread, one at a time.
 */
public final class JobExecutor {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "job-executor");
        thread.setDaemon(true);
        return thread;
    });

    private JobExecutor() {
    }

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
