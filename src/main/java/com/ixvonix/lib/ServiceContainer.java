package com.ixvonix.lib;

/**
 * Holds services by type: get gives the instance now, getProvider a factory that gives it later.
 */
public interface ServiceContainer {
    <T> T get(Class<T> type);

    <T> ValueFactory<T> getProvider(Class<T> type);
}
