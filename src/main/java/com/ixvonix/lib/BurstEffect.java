package com.ixvonix.lib;

import android.graphics.Color;
import android.graphics.PointF;

import java.util.Arrays;
import java.util.List;

/**
 * The trail of sparks that flies from a found difference to the progress bar: one emitter per
 * colour of burstColors, moved from start to end by a BurstCountDownTimer (timer), which runs the
 * finish callback when it arrives.
 */
public final class BurstEffect extends EmitterGroup {
    public static final List<Integer> burstColors = Arrays.asList(
            Integer.valueOf(Color.parseColor("#FFE45C")),
            Integer.valueOf(Color.parseColor("#FFFFFF")),
            Integer.valueOf(Color.parseColor("#7CF08A")));

    /** The same list as emitters. */
    public final List<ParticleEmitter> bursts = emitters;
    public PointF start;
    public PointF end;
    public boolean finished;
    public BurstCountDownTimer timer;

    public BurstEffect() {
    }

    /** Stops the move (the finish callback does not run). */
    public final void cancel() {
        BurstCountDownTimer timer = this.timer;
        if (timer != null) {
            timer.cancel();
        }
        this.timer = null;
    }

    /** Removes every emitter and its sparks at once. */
    public final void clearParticles() {
        for (ParticleEmitter emitter : emitters) {
            emitter.dispose();
        }
        emitters.clear();
        started = false;
    }

    @Override
    public void finish() {
        super.finish();
        this.finished = true;
    }
}
