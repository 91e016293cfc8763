/*
 * Forwards an animator's start and end events to a CircularRevealView as onRevealStart and
 * onRevealEnd, overriding only those two of the adapter's no-op callbacks.
 */
package com.ixvonix.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorCallbackAdapter extends AnimatorListenerAdapter {
    public final CircularRevealView callback;

    public AnimatorCallbackAdapter(CircularRevealView callback) {
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        callback.onRevealEnd();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        callback.onRevealStart();
    }
}
