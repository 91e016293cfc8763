package com.ixvonix.lib;

/**
 * Objects taken with acquire are handed back with release, which reports its outcome as a boolean.
 */
public interface ObjectPool<T> {
    /**
     * Acquires an object from the pool.
     */
    T acquire();

    /**
     * Releases an object back to the pool.
     *
     * @param instance Instance of an object to release.
     */
    boolean release(T instance);
}
