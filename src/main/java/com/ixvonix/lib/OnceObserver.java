/*
 * Wraps an Observer so that a SingleLiveEvent value reaches it only while the owner's pending flag
 * is set.
 */
package com.ixvonix.lib;

import androidx.lifecycle.Observer;

public final class OnceObserver implements Observer {
    public final SingleLiveEvent owner;
    public final Observer observer;

    public OnceObserver(SingleLiveEvent owner, Observer observer) {
        this.owner = owner;
        this.observer = observer;
    }

    // Passes the value on only while a new value is pending.
    @Override
    public final void onChanged(Object value) {
        SingleLiveEvent owner = this.owner;
        Observer observer = this.observer;
        // compareAndSet clears the flag atomically, so among observers sharing one owner only the
        // first to run gets the value.
        if (owner.pending.compareAndSet(true, false)) {
            observer.onChanged(value);
        }
    }
}
