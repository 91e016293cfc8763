package com.ixvonix.lib;

import java.util.Set;

/**
 * A registration for measurement events: the event names to pass on and the receiver they go to
 * (AnalyticsEventListener forwards only these names).
 */
public final class EventFilterRegistration {
    public final Set<String> eventNames;
    public final Object listener;

    public EventFilterRegistration(Set<String> eventNames, Object listener) {
        this.eventNames = eventNames;
        this.listener = listener;
    }
}
