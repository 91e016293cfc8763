package com.ixvonix.lib;

import java.util.concurrent.Executor;

/**
 * Where load results are delivered: the main thread.
 */
public final class CallbackScheduler {
    private CallbackScheduler() {
    }

    public static Executor get() {
        return MainThreadScheduler.get();
    }
}
