package com.ixvonix.lib;

import android.animation.ValueAnimator;

import com.norsalix.art.view.CountdownTimeView;

/**
 * Moves the countdown's "+N"/"-N" label as its animation runs: up for added time (end value 1),
 * down for used time (end value -1), by up to offsetPx, fading out on the way.
 */
public final class CountdownUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CountdownTimeView view;

    public CountdownUpdateListener(CountdownTimeView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = ((Float) animation.getAnimatedValue()).floatValue();
        this.view.changeText.setTranslationY(-value * this.view.offsetPx);
        this.view.changeText.setAlpha(1.0f - Math.abs(value));
    }
}
