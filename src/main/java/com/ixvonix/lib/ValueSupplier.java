/*
 * Generic supplier contract with one method that yields a value.
 */
package com.ixvonix.lib;

public interface ValueSupplier<T> {
    T get();
}
