/*
 * Reads StateMonitor.currentState while holding the monitor's lock, then passes it to the listener
 * after releasing the lock, so the listener never runs under that lock.
 */
package com.ixvonix.lib;

public final class CallbackRunnable implements Runnable
{
    public final StateMonitor owner;
    public final StateMonitor.Listener callback;
    
    @Override
    public final void run() {
        final StateMonitor monitor = this.owner;
        final StateMonitor.Listener listener = this.callback;
        int state;
        synchronized (monitor.lock) {
            state = monitor.currentState;
        }
        listener.onStateChanged(state);
    }

    public CallbackRunnable(final StateMonitor owner, final StateMonitor.Listener callback) {
        this.owner = owner;
        this.callback = callback;
    }
}
