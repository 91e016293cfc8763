/*
 * Runs a one-shot 400 ms decelerating animation of a float from 1 to 0, and hands each frame to a
 * ListTranslateListener bound to the given CurtainView.
 */
package com.ixvonix.lib;

import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;

public final class FadeOutRunnable implements Runnable {
    public final CurtainView owner;

    @Override
    public final void run() {
        ValueAnimator fadeOutAnimator = ValueAnimator.ofFloat(1.0F, 0.0F);
        // A repeat count of 0 plays the animation exactly once.
        fadeOutAnimator.setRepeatCount(0);
        fadeOutAnimator.setDuration(400L);
        fadeOutAnimator.setInterpolator(new DecelerateInterpolator());
        fadeOutAnimator.addUpdateListener(new ListTranslateListener(owner));
        fadeOutAnimator.start();
    }

    public FadeOutRunnable(CurtainView curtainView) {
        owner = curtainView;
    }
}
