package com.ixvonix.lib;

/**
 * Relays progress to a {@link ProgressCallbacks.Callback}.
 */
public class ProgressRelay {
    /**
     * A progress listener that forwards to its target callback, if one is set.
     */
    public static class Forwarder implements ProgressListener {
        public ProgressCallbacks.Callback target;
    }
}
