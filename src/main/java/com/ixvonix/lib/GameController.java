package com.ixvonix.lib;

/**
 * Keeps the state of a game and dispatches game events to whatever handles them.
 */
public abstract class GameController {
    public final State state = new State();

    /**
     * Hands the event on to the controller's handlers.
     */
    public abstract void dispatch(GameEvent event);

    /**
     * The mutable state of a game: how far it has got and the item waiting to be used, if any.
     */
    public static final class State {
        public int progress;
        public Object pendingItem;
    }
}
