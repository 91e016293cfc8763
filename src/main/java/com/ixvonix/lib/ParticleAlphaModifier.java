package com.ixvonix.lib;

import android.view.animation.Interpolator;

/**
 * Fades a spark from one alpha to another between two ages (ms), along the interpolator.
 */
public final class ParticleAlphaModifier implements ParticleModifier {
    public final int fromAlpha;
    public final int toAlpha;
    public final long startMillis;
    public final long endMillis;
    public final Interpolator interpolator;

    public ParticleAlphaModifier(int fromAlpha, int toAlpha, long startMillis, long endMillis, Interpolator interpolator) {
        this.fromAlpha = fromAlpha;
        this.toAlpha = toAlpha;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.interpolator = interpolator;
    }

    @Override
    public void apply(Particle particle, long age) {
        if (age < startMillis) {
            return;
        }
        float fraction = age >= endMillis ? 1.0f : (age - startMillis) / (float) (endMillis - startMillis);
        float value = interpolator.getInterpolation(fraction);
        int alpha = Math.round(fromAlpha + (toAlpha - fromAlpha) * value);
        // Several fades may act on one spark: the faintest wins.
        particle.alpha = Math.min(particle.alpha, alpha);
    }
}
