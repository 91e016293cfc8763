/*
 * Moves a task's outcome onto the scheduler's thread. onSuccess and onError each post one runnable
 * through scheduleDirect, and that runnable forwards the value or error to downstream there rather
 * than on the calling thread.
 */
package com.ixvonix.lib;

/**
 * Hands a task's result (or error) to the downstream observer on the given scheduler's thread.
 */
public final class DeliverOnObserver {
    public final IgnoringObserver downstream;
    public final TaskScheduler scheduler;
    public SubscribeOnTask upstream;

    public DeliverOnObserver(IgnoringObserver downstream, TaskScheduler scheduler) {
        this.downstream = downstream;
        this.scheduler = scheduler;
    }

    public final void onSubscribe(SubscribeOnTask upstream) {
        this.upstream = upstream;
    }

    public final void onSuccess(final Object value) {
        // The value is held by the runnable, and this method returns once the runnable is
        // scheduled, before downstream has seen it.
        this.scheduler.scheduleDirect(new Runnable() {
            @Override
            public void run() {
                downstream.onSuccess(value);
            }
        });
    }

    public final void onError(final Throwable error) {
        this.scheduler.scheduleDirect(new Runnable() {
            @Override
            public void run() {
                downstream.onError(error);
            }
        });
    }
}
