package com.ixvonix.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Takes the emitter's sparks off the screen once its animator ends.
 */
public final class ParticleAnimatorListener extends AnimatorListenerAdapter {
    public final ParticleEmitter emitter;

    public ParticleAnimatorListener(ParticleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.emitter.dispose();
    }
}
