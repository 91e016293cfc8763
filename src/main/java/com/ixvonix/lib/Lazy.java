/*
 * Thread-safe memoizing wrapper that calls a ValueFactory at most once, using double-checked
 * locking.
 */
package com.ixvonix.lib;

public class Lazy<T> implements ValueFactory<T> {
    /**
     * Sentinel meaning no value yet, so a null result from the provider is cached like any other
     * value.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile ValueFactory<T> provider;
    public volatile Object value = UNINITIALIZED;

    public Lazy(ValueFactory<T> valueFactory) {
        this.provider = valueFactory;
    }

    @Override
    public T get() {
        T t = (T) this.value;
        Object obj = UNINITIALIZED;
        if (t == obj) {
            synchronized (this) {
                t = (T) this.value;
                if (t == obj) {
                    t = this.provider.get();
                    this.value = t;
                    // The provider is dropped after its single call. The volatile write of value
                    // makes the result visible to later readers that skip the lock.
                    this.provider = null;
                }
            }
        }
        return t;
    }
}
