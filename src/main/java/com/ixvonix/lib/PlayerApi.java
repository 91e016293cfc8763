package com.ixvonix.lib;

/**
 * The player as seen from outside: its listener type.
 */
public interface PlayerApi {
    /** Told of changes of the player's state. */
    interface PlayerListener {
        void onPlayWhenReadyChanged(boolean playWhenReady, int reason);
    }
}
