package com.ixvonix.lib;

/**
 * Runs tasks on some thread; scheduleDirect returns a handle that cancels a task not yet run.
 */
public interface TaskScheduler {
    TaskHandle scheduleDirect(Runnable task);
}
