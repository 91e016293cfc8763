package com.ixvonix.lib;

/**
 * A player's state as its listeners read it.
 */
public class PlayerImpl {
    /** Whether playback goes on once the player is ready. */
    public boolean playWhenReady;
}
