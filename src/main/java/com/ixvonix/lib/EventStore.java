package com.ixvonix.lib;

import android.content.Context;

import com.google.android.datatransport.runtime.time.Clock;

/**
 * Uploads stored events, with what that takes: the app context, the guard that database work runs
 * under, the event store and storage, a clock and the scheduler for later attempts.
 */
public abstract class EventStore {
    public final Context context;
    public final SynchronizedRunner guard;
    public final CleanableEventStore store;
    public final EventStorage storage;
    public final Clock clock;
    public final EventScheduler scheduler;

    protected EventStore(Context context, SynchronizedRunner guard, CleanableEventStore store,
            EventStorage storage, Clock clock, EventScheduler scheduler) {
        this.context = context;
        this.guard = guard;
        this.store = store;
        this.storage = storage;
        this.clock = clock;
        this.scheduler = scheduler;
    }

    /**
     * Sends the stored events of source to its backend; attempt counts the tries, from 1. Throws
     * WrappedException when the store cannot be reached.
     */
    public abstract void upload(EventSource source, int attempt);
}
