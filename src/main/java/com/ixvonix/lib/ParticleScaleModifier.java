/*
 * The emitter resets each spark's scale to 1.0 every frame before its modifiers run, so this
 * modifier leaves that 1.0 before startMillis and holds toScale from endMillis on.
 */
package com.ixvonix.lib;

/**
 * Scales a spark linearly from one size factor to another between two ages (ms).
 */
public final class ParticleScaleModifier implements ParticleModifier {
    public final float fromScale;
    public final float toScale;
    public final long startMillis;
    public final long endMillis;

    public ParticleScaleModifier(float fromScale, float toScale, long startMillis, long endMillis) {
        this.fromScale = fromScale;
        this.toScale = toScale;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }

    @Override
    public void apply(Particle particle, long age) {
        if (age < startMillis) {
            return;
        }
        // When startMillis equals endMillis, the first branch applies, so there is no division by
        // zero. For example, from 1 to 0 over 200 to 600 ms, age 400 gives 200/400 = 0.5 and a
        // scale of 0.5.
        float fraction = age >= endMillis ? 1.0f : (age - startMillis) / (float) (endMillis - startMillis);
        particle.scale = fromScale + (toScale - fromScale) * fraction;
    }
}
