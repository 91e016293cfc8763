package com.ixvonix.lib;

import android.graphics.RectF;

/**
 * A corner size given as a fraction of the shorter side of the bounds, so 0.5 makes the
 * shorter sides fully round.
 */
public class RelativeCornerDimension implements CornerDimension {
    public final float fraction;

    public RelativeCornerDimension(float fraction) {
        this.fraction = fraction;
    }

    @Override
    public float getSize(RectF bounds) {
        return this.fraction * Math.min(bounds.width(), bounds.height());
    }
}
