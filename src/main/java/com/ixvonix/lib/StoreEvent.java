package com.ixvonix.lib;

/**
 * An event that a store sends on to its listeners.
 */
public interface StoreEvent {
}
