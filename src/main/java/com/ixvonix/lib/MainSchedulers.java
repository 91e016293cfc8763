/*
 * Hands out the one main-thread executor that MainThreadScheduler builds and keeps.
 */
package com.ixvonix.lib;

import java.util.concurrent.Executor;

/**
 * The main-thread executor.
 */
public final class MainSchedulers {
    private MainSchedulers() {
    }

    public static Executor mainThread() {
        return MainThreadScheduler.get();
    }
}
