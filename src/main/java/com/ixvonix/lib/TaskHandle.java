package com.ixvonix.lib;

/**
 * Handle of a scheduled or subscribed task, used to cancel it.
 */
public interface TaskHandle {
    void dispose();

    boolean isDisposed();
}
