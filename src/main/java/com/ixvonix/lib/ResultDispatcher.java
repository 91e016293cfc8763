package com.ixvonix.lib;

/**
 * Groups the types used to hand back results.
 */
public final class ResultDispatcher {
    private ResultDispatcher() {
    }

    /**
     * A callback that a result is handed back to.
     */
    public interface Callback {
    }
}
