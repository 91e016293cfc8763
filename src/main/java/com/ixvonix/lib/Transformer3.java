/*
 * Single-method interface mapping a value of type T to a U.
 */
package com.ixvonix.lib;

public interface Transformer3<T, U> {
    U apply(T t);
}
