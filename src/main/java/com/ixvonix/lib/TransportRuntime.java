/*
 * Process-wide entry point for event transport. initialize builds the dependency component once,
 * using double-checked locking on the volatile field, and getInstance then takes the runtime from
 * that component's provider. The constructor stores the clocks, scheduler and store and queues a
 * task on the guard's executor at once. newFactory builds a transport factory for a destination
 * with the "cct" backend name, the destination's extras and its encodings.
 */
package com.ixvonix.lib;

import android.content.Context;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;

public class TransportRuntime implements TransportRuntimeApi {

    public static volatile RuntimeComponent instance = null;
    public final Clock wallClock;
    public final Clock uptimeClock;
    public final EventScheduler scheduler;
    public final EventStore eventStore;

    /**
     * Calling this before initialize throws IllegalStateException.
     */
    public static TransportRuntime getInstance() {
        RuntimeComponent previous = instance;
        if (previous == null) {
            throw new IllegalStateException("Not initialized!");
        } else {
            return ((RuntimeComponentImpl) previous).runtimeProvider.get();
        }
    }

    public static void initialize(Context context) {
        //检查一下，是否为空
        if (TransportRuntime.instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // building a component.
            synchronized (TransportRuntime.class) {
                if (TransportRuntime.instance == null) {
                    // A null context throws only on the first call; later calls return before
                    // reaching this check.
                    Objects.requireNonNull(context);
                    TransportRuntime.instance = new RuntimeComponentImpl(context, null);
                }
            }
        }
    }

    public TransportRuntime(
            Clock wallClock,
            Clock uptimeClock,
            EventScheduler scheduler,
            EventStore eventStore,
            StartupGuard synchronizationGuard) {
        this.wallClock = wallClock;
        this.uptimeClock = uptimeClock;
        this.scheduler = scheduler;
        this.eventStore = eventStore;
        // Creating a runtime therefore has the side effect of submitting a HostRunnable to that
        // executor.
        synchronizationGuard.executor.execute(new HostRunnable(synchronizationGuard));
    }

    public TransportFactory newFactory(ExtenderMarker j) {
        Set set;
        if (j instanceof ExtenderMarker) {
            Objects.requireNonNull((CctDestination) j);
            set = Collections.unmodifiableSet(CctDestination.encodings);
        } else {
            set = Collections.singleton(new PayloadEncoding("proto"));
        }
        EventSource.Builder builder = EventSource.builder();
        Objects.requireNonNull(j);
        // The backend name is "cct" whichever encoding set was chosen above.
        builder.setBackendName("cct");
        byte[] bytes = ((CctDestination) j).getExtras();
        EventSourceImpl.Builder implBuilder = (EventSourceImpl.Builder) builder;
        implBuilder.extras = bytes;
        EventSource source = implBuilder.build();
        return new TransportFactoryImpl(set, source, this);
    }
}
