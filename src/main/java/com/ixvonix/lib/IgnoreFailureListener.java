package com.ixvonix.lib;

/**
 * Shared failure callback that drops the exception without logging or rethrowing it.
 */
public final class IgnoreFailureListener implements Result {
    public static final IgnoreFailureListener INSTANCE = new IgnoreFailureListener();

    @Override
    public final void onFailure(Exception exc) {
    }
}
