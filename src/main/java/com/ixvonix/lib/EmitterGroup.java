package com.ixvonix.lib;

import java.util.ArrayList;
import java.util.List;

/**
 * A set of particle emitters moved and stopped together.
 */
public class EmitterGroup {
    public final List<ParticleEmitter> emitters = new ArrayList<>();
    /** Set once the emitters have been placed and their animators started. */
    public boolean started;

    /** Stops emitting new particles; those alive fade out and the emitters clean up after them. */
    public void finish() {
        for (ParticleEmitter emitter : emitters) {
            emitter.stopEmitting();
        }
    }
}
