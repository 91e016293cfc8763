/*
 * SimplePool whose acquire and release both run under one lock object, so threads sharing the pool
 * see a consistent state; acquire returns null when the pool is empty.
 */
package com.ixvonix.lib;

import androidx.core.util.Pools.SimplePool;
public  class SynchronizedPool<T> extends SimplePool<T> {
    public final Object lock = new Object();

    /**
     * Creates a new instance.
     *
     * @param maxPoolSize The max pool size.
     */
    public SynchronizedPool(int maxPoolSize) {
        super(maxPoolSize);
    }

    @Override
    public T acquire() {
        synchronized (lock) {
            return super.acquire();
        }
    }

    @Override
    public boolean release(T element) {
        synchronized (lock) {
            // Returns false when the pool already holds maxPoolSize elements.
            return super.release(element);
        }
    }
}
