/*
 * Makes threads that all share one name and one Android thread priority, given to the factory when
 * it is created.
 */
package com.ixvonix.lib;

import java.util.concurrent.ThreadFactory;

public class PriorityThreadFactory implements ThreadFactory {
    /**
     * Public and mutable; a change affects only threads made afterwards, because each thread
     * copies the value when it is created.
     */
    public int priority;
    public String threadName;

    public static class PriorityThread extends Thread {
        public final int priority;

        public PriorityThread(Runnable runnable, String name, int priority) {
            super(runnable, name);
            this.priority = priority;
        }

        @Override
        public void run() {
            // Called inside run so that it applies to the new thread itself, since
            // setThreadPriority(int) changes the calling thread.
            android.os.Process.setThreadPriority(this.priority);
            super.run();
        }
    }

    public PriorityThreadFactory(String threadName, int priority) {
        this.threadName = threadName;
        this.priority = priority;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new PriorityThread(runnable, this.threadName, this.priority);
    }
}
