package com.ixvonix.lib;

/**
 * Changes a spark as it ages (age in ms since it was emitted).
 */
public interface ParticleModifier {
    void apply(Particle particle, long age);
}
