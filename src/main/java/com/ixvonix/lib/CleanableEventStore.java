package com.ixvonix.lib;

/**
 * An {@link EventStore2} that can also delete the events it has kept too long; cleanUp returns
 * how many it deleted.
 */
public interface CleanableEventStore extends EventStore2 {
    int cleanUp();
}
