package com.ixvonix.lib;

import android.animation.ValueAnimator;

import com.norsalix.art.view.HintRewardView;

/**
 * Scale-in phase of the hint reward: the animated value is the view's scale on both axes.
 */
public final class ScaleInUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final HintRewardView hintView;

    public ScaleInUpdateListener(HintRewardView hintView) {
        this.hintView = hintView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = (Float) animation.getAnimatedValue();
        this.hintView.setScaleX(fraction);
        this.hintView.setScaleY(fraction);
    }
}
