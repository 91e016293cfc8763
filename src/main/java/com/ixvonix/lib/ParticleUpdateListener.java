/*
 * On each animator frame the value goes to updateParticles as elapsed milliseconds, and the
 * emitter then emits and ages its sparks.
 */
package com.ixvonix.lib;

import android.animation.ValueAnimator;

/**
 * Feeds the emitter's animator time (ms) to the emitter.
 */
public final class ParticleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ParticleEmitter emitter;

    public ParticleUpdateListener(ParticleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, or this cast throws.
        this.emitter.updateParticles(((Integer) animation.getAnimatedValue()).intValue());
    }
}
