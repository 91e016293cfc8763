/*
 * Callback contract that takes one value of type T and returns nothing.
 */
package com.ixvonix.lib;

public interface ValueConsumer<T> {
    void accept(T bld);
}
