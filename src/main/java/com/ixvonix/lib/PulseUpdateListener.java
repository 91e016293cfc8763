package com.ixvonix.lib;

import android.animation.ValueAnimator;

import com.grid.event.view.JigsawView;

/**
 * Feeds the pulse animator's value to the jigsaw's selected cell and redraws it.
 */
public final class PulseUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final JigsawView view;

    public PulseUpdateListener(JigsawView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        this.view.mSelectedScaleForPressedItem = ((Float) animation.getAnimatedValue()).floatValue();
        this.view.invalidate();
    }
}
