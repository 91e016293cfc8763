package com.ixvonix.lib;

import java.util.concurrent.ThreadFactory;

/**
 * A ThreadFactory that gives every thread the same fixed name.
 */
public final class NamedThreadFactory implements ThreadFactory {
    public final String threadName;

    public NamedThreadFactory(String threadName) {
        this.threadName = threadName;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // Daemon status and priority are inherited from the calling thread, as the Thread
        // constructor does.
        return new Thread(runnable, this.threadName);
    }
}
