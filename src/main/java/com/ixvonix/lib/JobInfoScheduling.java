package com.ixvonix.lib;

import android.content.Context;

/**
 * Holds what job-based upload scheduling works with: the app context, the event store and the
 * scheduling settings.
 */
public final class JobInfoScheduling {
    public final Context context;
    public final EventStore2 store;
    public final SchedulingConfig config;

    public JobInfoScheduling(Context context, EventStore2 store, SchedulingConfig config) {
        this.context = context;
        this.store = store;
        this.config = config;
    }
}
