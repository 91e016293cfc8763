/*
 * Passes every tap on the tutorial's Skip button to the playground fragment's skipTutorialAction,
 * ignoring which view was tapped.
 */
package com.ixvonix.lib;

import android.view.View;

/**
 * The tutorial's Skip button.
 */
public final class SkipClickListener implements View.OnClickListener {
    public final PlaygroundFragment fragment;

    public SkipClickListener(PlaygroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.skipTutorialAction();
    }
}
