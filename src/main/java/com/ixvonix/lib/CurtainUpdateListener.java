package com.ixvonix.lib;

import android.animation.ValueAnimator;

import com.norsalix.art.activity.MainActivity;

/**
 * Moves MainActivity's two curtains with the animator's value: at 0 each is off-screen by its own
 * width (left to the left, right to the right), at 1 both cover the screen.
 */
public final class CurtainUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final MainActivity activity;

    public CurtainUpdateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        activity.ivLeftCurtain.setTranslationX(-activity.ivLeftCurtain.getWidth() * (1f - value));
        activity.ivRightCurtain.setTranslationX(activity.ivRightCurtain.getWidth() * (1f - value));
    }
}
