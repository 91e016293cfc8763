package com.ixvonix.lib;

/**
 * Handle a SingleCallback receives on subscribe, used to cancel the delivery.
 */
public interface CancelHandle {
    void dispose();

    boolean isDisposed();
}
