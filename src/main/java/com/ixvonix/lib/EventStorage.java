package com.ixvonix.lib;

/**
 * Storage of the events waiting for upload; removeAll deletes a batch of them in one call.
 */
public interface EventStorage {
    void removeAll(Iterable<StoredEvent> events);
}
