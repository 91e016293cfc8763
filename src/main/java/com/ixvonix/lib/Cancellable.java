package com.ixvonix.lib;

/*
 * Cancellable is an interface that provides a method to cancel an operation.
 */
public interface Cancellable {

    /*
     * Called to cancel the operation.
     */
    void cancel();
}
