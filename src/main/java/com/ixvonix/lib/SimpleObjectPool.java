/*
 * Fixed-capacity pool in last-in, first-out order: release pushes an instance onto an array stack,
 * and acquire pops the most recently released one or returns null when the pool is empty.
 */
package com.ixvonix.lib;

public class SimpleObjectPool<T> implements ObjectPool<T> {
    public final Object[] items;
    public int size;

    public SimpleObjectPool(int maxPoolSize) {
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }

        this.items = new Object[maxPoolSize];
    }

    @SuppressWarnings("unchecked")
    @Override
    public T acquire() {
        if (size > 0) {
            final int lastPooledIndex = size - 1;
            T instance = (T) items[lastPooledIndex];
            // Clearing the slot drops the pool's reference to the object it hands out.
            items[lastPooledIndex] = null;
            size--;

            return instance;
        }

        return null;
    }

    @Override
    public boolean release(T instance) {
        // An identity scan rejects releasing an instance that is already pooled; its cost grows
        // with size.
        for (int i = 0; i < size; i++) {
            if (items[i] == instance) {
                throw new IllegalStateException("Already in the pool!");
            }
        }

        // When the pool is full, the instance is not kept and false is returned; for example,
        // capacity 2 with 2 pooled.
        if (size < items.length) {
            items[size] = instance;
            size++;
            return true;
        }

        return false;
    }
}
