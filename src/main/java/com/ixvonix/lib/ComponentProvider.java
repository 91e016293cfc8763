/*
 * Assembles a JobInfoScheduling from a Context, an EventStore2 and a SchedulingConfig, each pulled
 * from its own ValueProvider. The providers are queried in field order on every get(), and nothing
 * is cached.
 */
package com.ixvonix.lib;

import android.content.Context;

public final class ComponentProvider implements ValueProvider {
    public final ValueProvider<Context> contextProvider;
    public final ValueProvider<EventStore2> configProvider;
    public final ValueProvider<SchedulingConfig> sessionProvider;
    public final ValueProvider<TimeSource> dataProvider;

    public ComponentProvider(ValueProvider<Context> contextProvider, ValueProvider<EventStore2> configProvider, ValueProvider<SchedulingConfig> sessionProvider, ValueProvider<TimeSource> dataProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.sessionProvider = sessionProvider;
        this.dataProvider = dataProvider;
    }

    @Override
    public Object get() {
        Context context = contextProvider.get();
        EventStore2 eventStore = configProvider.get();
        SchedulingConfig schedulingConfig = sessionProvider.get();
        TimeSource timeSource = dataProvider.get();
        return new JobInfoScheduling(context, eventStore, schedulingConfig);
    }
}
