package com.ixvonix.lib;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Executors for blocking work (network, database) off the main thread.
 */
public final class BackgroundSchedulers {
    public static final ExecutorService IO = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "io");
        thread.setDaemon(true);
        return thread;
    });

    private BackgroundSchedulers() {
    }
}
