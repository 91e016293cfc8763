/*
 * Declares input and result type parameters and no methods.
 */
package com.ixvonix.lib;

public interface Transformer<TInput, TResult> {
}
