package com.ixvonix.lib;

import android.animation.ValueAnimator;

import com.norsalix.art.view.HintRewardView;

/**
 * Middle phase of the hint reward: turns the light behind the hint; each unit of the animated
 * value is one full turn.
 */
public final class RotateUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final HintRewardView hintView;

    public RotateUpdateListener(HintRewardView hintView) {
        this.hintView = hintView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        this.hintView.lightView.setRotation(value * 360.0f);
    }
}
