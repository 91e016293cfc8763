package com.ixvonix.lib;

/**
 * Watches a state code and tells its listeners when it changes.
 */
public interface PlaybackStateObserver {
    /** Told the new state code after it changes. */
    interface Listener {
        void onStateChanged(int state);
    }
}
