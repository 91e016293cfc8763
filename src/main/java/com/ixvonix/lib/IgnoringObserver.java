package com.ixvonix.lib;

/**
 * The end of a fire-and-forget task: its result and its error are both dropped.
 */
public final class IgnoringObserver {
    public IgnoringObserver() {
    }

    public void onSuccess(Object value) {
    }

    public void onError(Throwable error) {
    }
}
