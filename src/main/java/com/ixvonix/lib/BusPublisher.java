package com.ixvonix.lib;

/**
 * Marks the side of an event bus that events are published to.
 */
public interface BusPublisher {
}
