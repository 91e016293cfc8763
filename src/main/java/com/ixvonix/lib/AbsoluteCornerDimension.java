package com.ixvonix.lib;

import android.graphics.RectF;

/**
 * A corner size in pixels that stays the same whatever the bounds.
 */
public class AbsoluteCornerDimension implements CornerDimension {
    public final float size;

    public AbsoluteCornerDimension(float size) {
        this.size = size;
    }

    @Override
    public float getSize(RectF bounds) {
        return this.size;
    }
}
