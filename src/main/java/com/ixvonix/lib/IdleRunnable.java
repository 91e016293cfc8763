/*
 * Pulses the fragment's hint button when run. Any animator the fragment already holds is
 * cancelled, and a new scale animation that repeats endlessly takes its place in stageAnimator, so
 * repeated runs do not stack pulses.
 */
package com.ixvonix.lib;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

/**
 * Runs when the player has not tapped for 30 seconds: the hint button pulses (1 → 1.2 → 1, again
 * and again) until the next tap cancels it through resetIdleTimer.
 */
public final class IdleRunnable implements Runnable {
    public final PlaygroundFragment fragment;

    public IdleRunnable(PlaygroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        final PlaygroundFragment fragment = this.fragment;
        ValueAnimator previous = fragment.stageAnimator;
        if (previous != null) {
            // Without this cancel, an earlier infinite pulse would keep scaling the button
            // alongside the new one.
            previous.cancel();
        }
        ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 1.2f, 1.0f);
        // Each 600 ms cycle spends 300 ms rising to 1.2 and 300 ms falling back, at constant
        // speed.
        animator.setDuration(600L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float scale = ((Float) animation.getAnimatedValue()).floatValue();
                fragment.btnHint.setScaleX(scale);
                fragment.btnHint.setScaleY(scale);
            }
        });
        // Kept on the fragment so it can be cancelled later; an infinite animator never ends by
        // itself.
        fragment.stageAnimator = animator;
        animator.start();
    }
}
