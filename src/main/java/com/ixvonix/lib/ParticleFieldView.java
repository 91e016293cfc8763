/*
 * Each frame the emitter's updateParticles writes color and radius here, then invalidates, so
 * onDraw repaints every living spark as one circle with that spark's own position, alpha and
 * scale.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.List;

/**
 * Draws the living sparks of one emitter (in the emitter's colour) over the screen.
 */
public final class ParticleFieldView extends View {
    /**
     * While this is null, onDraw draws nothing.
     */
    public List<Particle> particles;
    public int color;
    public float radius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ParticleFieldView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<Particle> particles = this.particles;
        if (particles == null) {
            return;
        }
        paint.setColor(color);
        for (Particle particle : particles) {
            if (!particle.alive) {
                continue;
            }
            // Set after setColor, because setColor also resets the paint's alpha.
            paint.setAlpha(particle.alpha);
            // For example, a radius of 9 px and a scale of 0.5 give a circle of 4.5 px.
            canvas.drawCircle(particle.x, particle.y, radius * particle.scale, paint);
        }
    }
}
