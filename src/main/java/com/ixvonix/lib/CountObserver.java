package com.ixvonix.lib;

import androidx.lifecycle.Observer;

/**
 * Receives the stock of countdown-timer uses and redraws the timer button.
 */
public final class CountObserver implements Observer<Integer> {
    public final PlaygroundFragment fragment;

    public CountObserver(PlaygroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Integer count) {
        this.fragment.updateTimerUi();
    }
}
