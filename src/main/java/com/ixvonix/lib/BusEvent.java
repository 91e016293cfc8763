package com.ixvonix.lib;

/**
 * An event carrying a payload of type T, delivered to the handlers subscribed to its type.
 */
public interface BusEvent<T> {
}
