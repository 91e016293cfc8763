/*
 * Shared value factory instance whose get always returns null.
 */
package com.ixvonix.lib;

public final class NoOpSupplier implements ValueFactory {
    public static final NoOpSupplier INSTANCE = new NoOpSupplier();

    @Override
    public final Object get() {
        int n = AppConfig.flag;
        return null;
    }
}
