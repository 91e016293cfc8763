package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.view.PlaygroundFindProgressView;

import kotlin.Pair;

/**
 * Receives (found, total) of the stage being played: the progress view shows it, and the first
 * stage's tutorial moves on to the step of the found count.
 */
public final class CountsObserver implements Observer<Pair<Integer, Integer>> {
    public final PlaygroundFragment fragment;

    public CountsObserver(PlaygroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Pair<Integer, Integer> counts) {
        if (counts == null) {
            return;
        }
        int found = counts.getFirst().intValue();
        int total = counts.getSecond().intValue();
        PlaygroundFindProgressView progressView = this.fragment.findProgressView;
        progressView.max = total;
        progressView.progress = found;
        progressView.invalidate();
        this.fragment.updateTutorial(found);
    }
}
