package com.ixvonix.lib;

import android.animation.ValueAnimator;

import com.norsalix.art.activity.fragment.FinishFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Turns the finish screen's light behind the badge: each unit of the animated value is one full
 * turn.
 */
public final class ShineUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final FinishFragment fragment;

    public ShineUpdateListener(FinishFragment finishFragment) {
        this.fragment = finishFragment;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        Object value = animation.getAnimatedValue();
        if (value instanceof Float && this.fragment.getView() != null) {
            this.fragment.ivLight.setRotation(((Float) value).floatValue() * 360.0f);
        }
    }
}
