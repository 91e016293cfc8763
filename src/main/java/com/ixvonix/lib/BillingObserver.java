package com.ixvonix.lib;

import androidx.lifecycle.Observer;

/**
 * Receives the billing state (a purchase may make hints and timers unlimited) and redraws the
 * hint and timer buttons.
 */
public final class BillingObserver implements Observer<Object> {
    public final PlaygroundFragment fragment;

    public BillingObserver(PlaygroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object state) {
        this.fragment.updateHintUi();
        this.fragment.updateTimerUi();
    }
}
