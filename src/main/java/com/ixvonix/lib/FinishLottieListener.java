/*
 * When the animator ends, sets the event finish screen's finishLottie view to GONE so the
 * celebration no longer covers the screen. Nothing happens when that field is null.
 */
package com.ixvonix.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hides the event finish celebration once it has played.
 */
public final class FinishLottieListener extends AnimatorListenerAdapter {
    public final EventFinishFragment fragment;

    public FinishLottieListener(EventFinishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (this.fragment.finishLottie != null) {
            this.fragment.finishLottie.setVisibility(View.GONE);
        }
    }
}
