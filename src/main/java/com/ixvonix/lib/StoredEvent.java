package com.ixvonix.lib;

/**
 * An event kept in the EventStore2: its row id, the source it belongs to and the event itself.
 */
public final class StoredEvent {
    public final long id;
    public final EventSource eventSource;
    public final Spot event;

    public StoredEvent(long id, EventSource eventSource, Spot event) {
        this.id = id;
        this.eventSource = eventSource;
        this.event = event;
    }

    public long getId() {
        return this.id;
    }

    public EventSource getEventSource() {
        return this.eventSource;
    }

    public Spot getEvent() {
        return this.event;
    }
}
