/*
 * Rotates the event finish screen's light image to the animated value times 360 degrees on every
 * frame. A value running from 0 to 1 makes one full turn, for example 0.25 gives 90 degrees.
 * Nothing turns while lightImage is null.
 */
package com.ixvonix.lib;

import android.animation.ValueAnimator;

/**
 * Turns the light behind the event finish picture once per animator cycle.
 */
public final class FinishAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final EventFinishFragment fragment;

    public FinishAnimatorUpdateListener(EventFinishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (this.fragment.lightImage != null) {
            float value = ((Float) animation.getAnimatedValue()).floatValue();
            this.fragment.lightImage.setRotation(value * 360.0f);
        }
    }
}
