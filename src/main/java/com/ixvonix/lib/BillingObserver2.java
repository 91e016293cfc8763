package com.ixvonix.lib;

import androidx.lifecycle.Observer;

/**
 * Receives the purchases (one may make hints and timers unlimited) and redraws the
 * hint and timer buttons.
 */
public final class BillingObserver2 implements Observer<Object> {
    public final PlaygroundFragment fragment;

    public BillingObserver2(PlaygroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object state) {
        this.fragment.updateHintUi();
        this.fragment.updateTimerUi();
    }
}
