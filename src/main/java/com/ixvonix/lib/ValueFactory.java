package com.ixvonix.lib;

/**
 * Supplies a value each time get() is called (Lazy caches the first one).
 */
public interface ValueFactory<T> {
    T get();
}
