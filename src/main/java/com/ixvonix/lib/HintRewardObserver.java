package com.ixvonix.lib;

import androidx.lifecycle.Observer;

/**
 * Receives the player's hint count and redraws the hint button.
 */
public final class HintRewardObserver implements Observer<Integer> {
    public final PlaygroundFragment fragment;

    public HintRewardObserver(PlaygroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Integer count) {
        this.fragment.updateHintUi();
    }
}
