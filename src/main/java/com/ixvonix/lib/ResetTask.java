/*
 * Zeroes the controller's progress and clears its pending item, then dispatches GameEvent.RESET,
 * so the event goes out after the state is cleared.
 */
package com.ixvonix.lib;

public final class ResetTask implements Runnable {
    public final GameController owner;

    public ResetTask(GameController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.state.progress = 0;
        owner.state.pendingItem = null;
        owner.dispatch(GameEvent.RESET);
    }
}
