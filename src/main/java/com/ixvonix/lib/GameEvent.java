package com.ixvonix.lib;

/**
 * Events a game controller dispatches to its handlers.
 */
public enum GameEvent {
    /** The game's progress and pending item were cleared. */
    RESET
}
