/*
 * Each frame scales the fragment's top coin to the animated value, equally on both axes, so the
 * coin shrinks without changing shape.
 */
package com.ixvonix.lib;

import android.animation.ValueAnimator;

import com.norsalix.art.activity.fragment.FinishFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shrinks the flying top coin as it reaches the coin counter (the value runs from 1.0 to 0.1).
 */
public final class CoinUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final FinishFragment fragment;

    public CoinUpdateListener(FinishFragment finishFragment) {
        this.fragment = finishFragment;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        Object value = animation.getAnimatedValue();
        // Frames that carry a non-Float value, or arrive after the fragment's view is gone, are
        // skipped so topCoin is not touched without a view.
        if (value instanceof Float && this.fragment.getView() != null) {
            float scale = ((Float) value).floatValue();
            this.fragment.topCoin.setScaleX(scale);
            this.fragment.topCoin.setScaleY(scale);
        }
    }
}
