package com.ixvonix.lib;

import android.animation.ValueAnimator;

/**
 * Turns the light behind the daily finish title once per animator cycle.
 */
public final class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final DailyFinishFragment fragment;

    public ScaleUpdateListener(DailyFinishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = ((Float) animation.getAnimatedValue()).floatValue();
        this.fragment.ivLight.setRotation(value * 360.0f);
    }
}
