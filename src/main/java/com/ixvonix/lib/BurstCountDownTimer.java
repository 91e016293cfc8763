/*
 * Moves a burst of particle emitters along a straight line while a CountDownTimer ticks every 20
 * ms. On the first tick it places the EmitterGroup's emitters around the start point, starts each
 * one's particle animation and marks the group started. Every tick after that moves them to the
 * point interpolated by the elapsed fraction. When the timer ends it finishes the group and fires
 * the callback once, guarded by the done flag of the shared AnimationState.
 */
package com.ixvonix.lib;

import kotlin.collections.CollectionsKt;
import kotlin.math.MathKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.animation.ValueAnimator;
import android.os.CountDownTimer;
import android.view.animation.LinearInterpolator;

public final class BurstCountDownTimer extends CountDownTimer {
    public final Function0<Unit> callback;
    public final EmitterGroup container;
    public final float endX;
    public final float endY;
    public final long durationMs;
    public final AnimationState state;
    public final float startX;
    public final float startY;

    public BurstCountDownTimer(final EmitterGroup container, final AnimationState state, final Function0<Unit> callback, final long durationMs, final float startX, final float endX, final float startY, final float endY) {
        // durationMs is both the countdown length and the divisor for progress in onTick, so it
        // must be non-zero.
        super(durationMs, 20);
        this.container = container;
        this.state = state;
        this.callback = callback;
        this.durationMs = durationMs;
        this.startX = startX;
        this.endX = endX;
        this.startY = startY;
        this.endY = endY;
    }

    @Override
    public void onFinish() {
        this.container.finish();
        final AnimationState state = this.state;
        // The done flag makes the callback run at most once for this AnimationState, even when it
        // was already set elsewhere.
        if (!state.done) {
            state.done = true;
            this.callback.invoke();
        }
    }

    @Override
    public void onTick(final long millisUntilFinished) {
        // Elapsed fraction from 0 to 1: with durationMs 1000 and 750 ms left, progress is 0.25, so
        // startX 0 and endX 400 give x = 100.
        final float progress = (this.durationMs - millisUntilFinished) / (float) this.durationMs;
        final int x = MathKt.roundToInt(this.startX * (1.0f - progress) + this.endX * progress);
        final int y = MathKt.roundToInt(this.startY * (1.0f - progress) + this.endY * progress);
        // Neighbouring emitters sit one twentieth of the path apart: for the same 0 to 400 path
        // stepX is 20, so three emitters sit at 80, 100 and 120.
        final float stepX = (this.endX - this.startX) / 20.0f;
        final float stepY = (this.endY - this.startY) / 20.0f;
        final EmitterGroup container = this.container;
        // Setup runs only once; the started flag keeps later ticks from adding another view and
        // animator per emitter.
        if (!container.started) {
            final int startXPx = MathKt.roundToInt(this.startX);
            final int startYPx = MathKt.roundToInt(this.startY);
            final int stepXPx = MathKt.roundToInt(stepX);
            final int stepYPx = MathKt.roundToInt(stepY);
            int index = 0;
            for (final Object next : container.emitters) {
                final int nextIndex = index + 1;
                // index goes negative only on int overflow; throwIndexOverflow throws, so the
                // throw null after it is never reached.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                final ParticleEmitter emitter = (ParticleEmitter) next;
                // The first and third emitters sit one step before and after the centre one
                int emitterX = startXPx;
                // Index 1 and any index past 2 stay on the start point itself.
                if (index == 0) {
                    emitterX = startXPx - stepXPx;
                } else if (index == 2) {
                    emitterX += stepXPx;
                }
                int emitterY = startYPx;
                if (index == 0) {
                    emitterY = startYPx - stepYPx;
                } else if (index == 2) {
                    emitterY += stepYPx;
                }
                emitter.setPosition(emitterX, emitterY);
                emitter.emittedCount = 0;
                // 300 particles per 1000 ms, that is 0.3 per millisecond.
                emitter.particlesPerMillisecond = 300 / 1000.0f;
                // Each emitter gets a new ParticleFieldView added to its container, holding the
                // same particles list as the emitter.
                final ParticleFieldView particleView = emitter.particleView = new ParticleFieldView(emitter.container.getContext());
                emitter.container.addView(particleView);
                emitter.particleView.particles = emitter.particles;
                final long steps = 0L / 300;
                if (steps != 0L) {
                    final long interval = 0L / steps;
                    for (int step = 1; step <= steps; step++) {
                        emitter.updateParticles(step * interval + 1L);
                    }
                }
                emitter.emittingTime = 700L;
                final LinearInterpolator interpolator = new LinearInterpolator();
                (emitter.animator = ValueAnimator.ofInt(0, (int) (700L + emitter.timeToLive))).setDuration(emitter.timeToLive + emitter.emittingTime);
                emitter.animator.addUpdateListener(new ParticleUpdateListener(emitter));
                emitter.animator.addListener(new ParticleAnimatorListener(emitter));
                emitter.animator.setInterpolator(interpolator);
                emitter.animator.start();
                index = nextIndex;
            }
            container.started = true;
        }
        // Each tick keeps the first-tick layout: first emitter one step back, third one step
        // ahead, every other one on the interpolated point.
        final int offsetX = MathKt.roundToInt(stepX);
        final int offsetY = MathKt.roundToInt(stepY);
        int position = 0;
        for (final Object next : this.container.emitters) {
            final int nextPosition = position + 1;
            if (position < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            ((ParticleEmitter) next).setPosition((position == 0) ? (x - offsetX) : ((position == 2) ? (x + offsetX) : x), (position == 0) ? (y - offsetY) : ((position == 2) ? (y + offsetY) : y));
            position = nextPosition;
        }
    }
}
