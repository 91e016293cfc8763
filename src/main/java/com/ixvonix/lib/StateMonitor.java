package com.ixvonix.lib;

/**
 * Holds a current state code that is read and written under {@link #lock}, for listeners told
 * of its changes.
 */
public final class StateMonitor {
    /** Guards {@link #currentState}. */
    public final Object lock = new Object();
    /** The last known state code. */
    public int currentState;

    /** Told the state code after it changes. */
    public interface Listener {
        void onStateChanged(int state);
    }
}
