package com.ixvonix.lib;

import java.io.Closeable;

/**
 * Store of events for one or more {@link EventSource}.
 */
public interface EventStore2 extends Closeable {

    /**
     * Adds a new event for the given source.
     *
     * @param eventSource The source of the event.
     * @param event       The event to add.
     */
    StoredEvent persist(EventSource eventSource, Spot event);

    Iterable<StoredEvent> loadEvents(EventSource target);

    void deleteEvents(Iterable<StoredEvent> eventsList);

    void recordFailures(Iterable<StoredEvent> eventsList);

    /**
     * Reads the next call time that recordNextCallTime stored for the same source.
     */
    long getNextCallTime(EventSource target);

    /**
     * The time is given in nanoseconds, as the parameter name states.
     */
    void recordNextCallTime(EventSource target, long timeInNanosecs);

    boolean hasPendingEvents(EventSource backend);

    Iterable<EventSource> loadBackends();

    int count();
}
