/*
 * Copies each animated float into the task view's hintFraction and asks the view to redraw, so the
 * drawing code reads the current pulse value on the next frame.
 */
package com.ixvonix.lib;

import android.animation.ValueAnimator;

import com.norsalix.art.view.PlaygroundTaskView;

/**
 * Feeds the hint pulse (0 → 0.25 → 0) to the task view and redraws it.
 */
public final class HintAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final PlaygroundTaskView view;

    public HintAnimatorUpdateListener(PlaygroundTaskView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        this.view.hintFraction = ((Float) animation.getAnimatedValue()).floatValue();
        this.view.invalidate();
    }
}
