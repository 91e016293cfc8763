package com.ixvonix.lib;

/**
 * Handles events of type T delivered by an event bus.
 */
public interface BusEventHandler<T> {
    void handle(BusEvent<T> event);
}
