package com.ixvonix.lib;

/**
 * A view tap bound to an analytics event: tapping the mapped view logs eventName.
 */
public final class EventMapping {
    public final String eventName;

    public EventMapping(String eventName) {
        this.eventName = eventName;
    }

    public final String getEventName() {
        return this.eventName;
    }
}
