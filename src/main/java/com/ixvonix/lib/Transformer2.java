/*
 * Function from F to T where both the argument and the result may be null.
 */
package com.ixvonix.lib;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public interface Transformer2<F, T> {
    @NullableDecl
    T apply(@NullableDecl F from);
}
