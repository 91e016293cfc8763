package com.ixvonix.lib;

import java.util.concurrent.Executor;

/**
 * What the startup work needs: the executor it runs on (guard), the event store and the upload
 * scheduler.
 */
public class RuntimeComponents {
    public final Executor guard;
    public final EventStore2 store;
    public final EventScheduler scheduler;

    public RuntimeComponents(Executor guard, EventStore2 store, EventScheduler scheduler) {
        this.guard = guard;
        this.store = store;
        this.scheduler = scheduler;
    }
}
