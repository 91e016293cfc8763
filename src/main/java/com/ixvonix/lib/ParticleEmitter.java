package com.ixvonix.lib;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A source of sparks of one colour drawn over the activity's content. While emitting it sends
 * particlesPerMillisecond sparks from its position (setPosition); each lives timeToLive ms,
 * starting with a speed from the initializers in scales and changing with the modifiers in
 * animators. The animator (set up by BurstCountDownTimer) drives updateParticles.
 */
public final class ParticleEmitter {
    public final ViewGroup container;
    public final int maxParticles;
    public final int color;
    public final long timeToLive;
    public final long duration;
    /** The spark's base size in px, on which speeds are scaled. */
    public final float size;
    public final List<ParticleSpeedInitializer> scales = new ArrayList<>();
    public final List<ParticleModifier> animators = new ArrayList<>();
    public final List<Particle> particles = new ArrayList<>();
    public ParticleFieldView particleView;
    public ValueAnimator animator;
    public int emittedCount;
    public float particlesPerMillisecond;
    public long emittingTime;
    public int positionX;
    public int positionY;

    public ParticleEmitter(Activity activity, int maxParticles, int color, long timeToLive) {
        this.container = (ViewGroup) activity.findViewById(android.R.id.content);
        this.maxParticles = maxParticles;
        this.color = color;
        this.timeToLive = timeToLive;
        this.duration = timeToLive;
        this.size = AppInfoUtils.dpToPx(6.0f);
    }

    public final void setPosition(int x, int y) {
        this.positionX = x;
        this.positionY = y;
    }

    /** Moves the clock of this emitter to elapsed ms: emits what is due, then ages every spark. */
    public final void updateParticles(long elapsed) {
        if (elapsed < emittingTime) {
            int due = (int) (particlesPerMillisecond * elapsed);
            while (emittedCount < due && particles.size() < maxParticles) {
                Particle particle = new Particle();
                particle.startX = positionX;
                particle.startY = positionY;
                particle.bornAt = elapsed;
                for (ParticleSpeedInitializer initializer : scales) {
                    initializer.initialize(particle);
                }
                particles.add(particle);
                emittedCount++;
            }
        }
        for (Iterator<Particle> it = particles.iterator(); it.hasNext(); ) {
            Particle particle = it.next();
            long age = elapsed - particle.bornAt;
            if (age > timeToLive) {
                particle.alive = false;
                it.remove();
                continue;
            }
            particle.x = particle.startX + particle.speedX * age;
            particle.y = particle.startY + particle.speedY * age;
            particle.alpha = 255;
            particle.scale = 1.0f;
            for (ParticleModifier modifier : animators) {
                modifier.apply(particle, age);
            }
        }
        ParticleFieldView view = this.particleView;
        if (view != null) {
            view.color = color;
            view.radius = size / 2;
            view.invalidate();
        }
    }

    /** Emits no more sparks from now on. */
    public final void stopEmitting() {
        this.particlesPerMillisecond = 0.0f;
    }

    /** Stops the animator and takes the sparks off the screen. */
    public final void dispose() {
        ValueAnimator animator = this.animator;
        if (animator != null) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
        ParticleFieldView view = this.particleView;
        if (view != null) {
            container.removeView(view);
        }
        this.particleView = null;
        particles.clear();
    }
}
